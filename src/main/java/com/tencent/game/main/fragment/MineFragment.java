/*
 * Shows the signed-in user's account and balance, with recharge, withdraw and logout buttons that
 * delegate to MinePresenterImpl. The views are looked up in onViewCreated before
 * presenter.onCreate runs, because onCreate immediately calls showUser, which writes to them.
 * onDestroyView lets the presenter unregister its user callback.
 */
package com.tencent.game.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.game.R;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.main.impl.MinePresenterImpl;
import com.tencent.game.util.MathUtil;

public class MineFragment extends Fragment implements MinePresenterImpl.View {

    private MinePresenterImpl presenter;
    /**
     * Assigned in onViewCreated; showUser needs both to be non-null.
     */
    private TextView account, balance;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void setPresenter(MinePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        account = view.findViewById(R.id.account);
        balance = view.findViewById(R.id.balance);
        view.findViewById(R.id.recharge).setOnClickListener(v -> presenter.recharge());
        view.findViewById(R.id.withdraw).setOnClickListener(v -> presenter.withdraw());
        view.findViewById(R.id.logout).setOnClickListener(v -> presenter.logout());
        // Must come after the lookups above, since the presenter shows the user at once.
        presenter.onCreate();
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void showUser(UserInfoV0 user) {
        // A missing user and missing user info both count as logged out; the account shows the
        // not-logged-in text and the balance is cleared.
        if (user == null || user.getUserInfo() == null) {
            account.setText("未登录");
            balance.setText("");
        } else {
            account.setText(user.getUserInfo().getAccount());
            // The balance is formatted with MathUtil to 2 decimal places, and this branch expects
            // extInfo to be present.
            balance.setText("余额：" + MathUtil.formatDecimal(user.getExtInfo().getMoney(), 2));
        }
    }
}
