package com.tencent.game.user.money.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.Notice;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.user.money.contract.RechargeContract;
import com.tencent.game.user.money.impl.RechargePresenterImpl;
import com.tencent.game.util.MathUtil;

public class RechargeActivity extends BaseActivity implements RechargeContract.View {
    private RechargeContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        setPresenter(new RechargePresenterImpl(this));
        mPresenter.getWebMoreChange();
        mPresenter.getNotice();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(RechargeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public ExpandableListView getExpandabelListView() {
        return findViewById(R.id.recharge_list);
    }

    @Override
    public double getInputMoney() {
        return MathUtil.parseDouble(((EditText) findViewById(R.id.recharge_money)).getText().toString());
    }

    @Override
    public void fixdAmontFlag(String riskControlType, BasePayEntity payEntity) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setNotice(Notice notice) {
        ((TextView) findViewById(R.id.recharge_notice)).setText(notice.getNoticeContent());
    }
}
