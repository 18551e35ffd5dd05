/*
 * Drives the user profile screen. On onCreate it shows the current user and registers for
 * user-info refreshes, and onDestroy removes that registration. The button actions open recharge,
 * open withdraw or bank setup, or log out through UserManager.
 */
package com.tencent.game.main.impl;

import android.content.Context;
import android.content.Intent;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.money.activity.DrawActivity;
import com.tencent.game.user.money.activity.RechargeActivity;

public class MinePresenterImpl implements BasePresenter {

    public interface View extends BaseView<MinePresenterImpl> {
        void showUser(UserInfoV0 user);

        Context getContext();
    }

    private final View view;
    /**
     * Built once so the same instance is registered and unregistered, since a fresh view::showUser
     * reference would be a different object.
     */
    private final UserManager.OnRefreshUserInfo onRefreshUserInfo;

    public MinePresenterImpl(View view) {
        this.view = view;
        onRefreshUserInfo = view::showUser;
        view.setPresenter(this);
    }

    @Override
    public void onCreate() {
        UserManager.getInstance().registerUserInfoCallback(onRefreshUserInfo);
        // Shows the current user at once instead of waiting for a refresh.
        view.showUser(UserManager.getInstance().getUser());
    }

    @Override
    public void onDestroy() {
        UserManager.getInstance().unRegisterUserInfoCallback(onRefreshUserInfo);
    }

    public void recharge() {
        view.getContext().startActivity(new Intent(view.getContext(), RechargeActivity.class));
    }

    public void withdraw() {
        // Users without a bank record are sent to bank setup instead of the withdraw screen.
        if (UserManager.getInstance().getUser().getUserBank() == null) {
            Router.startActivity(view.getContext(), "#/userBankSet");
        } else {
            view.getContext().startActivity(new Intent(view.getContext(), DrawActivity.class));
        }
    }

    public void logout() {
        UserManager.getInstance().logout();
    }
}
