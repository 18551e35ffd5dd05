package com.tencent.game.util;

import android.content.Context;

import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;

public class LivePermissionsAccessUtils {

    public static void checkLivePermissionsAccess(Context context, String menuName, String menuLink) {
        Router.startActivity(context, UserManager.getInstance().isLogin() ? menuLink : "#/login");
    }
}
