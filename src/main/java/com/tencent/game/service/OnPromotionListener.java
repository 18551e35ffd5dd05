/*
 * Wraps a plain click listener so it runs only for a logged-in user; otherwise the base class
 * opens the login screen.
 */
package com.tencent.game.service;

import android.view.View;

public class OnPromotionListener extends OnPermissionsViewClickListener {
    private final View.OnClickListener listener;

    public OnPromotionListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onPermissionClick(View v) {
        listener.onClick(v);
        return true;
    }
}
