package com.tencent.game.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.login.activity.LoginActivity;

public class LivePermissionsAccessUtils {

    public static void checkLivePermissionsAccess(Context context, String menuName, String menuLink) {
        if (!UserManager.getInstance().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        Router.startActivity(context, menuLink);
    }
}
