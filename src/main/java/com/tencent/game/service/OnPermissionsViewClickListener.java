package com.tencent.game.service;

import android.content.Intent;
import android.view.View;

import com.tencent.game.user.login.activity.LoginActivity;

public abstract class OnPermissionsViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!UserManager.getInstance().isLogin()) {
            v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
            return;
        }
        onPermissionClick(v);
    }

    public abstract boolean onPermissionClick(View v);
}
