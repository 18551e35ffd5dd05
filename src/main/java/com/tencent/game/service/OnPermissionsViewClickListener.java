/*
 * Click listener that runs onPermissionClick only when a login cookie is stored, and otherwise
 * opens the login screen.
 */
package com.tencent.game.service;

import android.view.View;

public abstract class OnPermissionsViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (UserManager.getInstance().isLogin()) {
            // The boolean that onPermissionClick returns is ignored here.
            onPermissionClick(v);
        } else {
            Router.startActivity(v.getContext(), "#/login");
        }
    }

    public abstract boolean onPermissionClick(View v);
}
