/*
 * Turns an app route string into an Intent and starts it.
 */
package com.tencent.game.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.game.App;
import com.tencent.game.chat.activity.PrivateChatActivity;
import com.tencent.game.main.activity.ContainerActivity;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.login.activity.LoginActivity;

public class Router {

    public static void startActivity(Context context, String route) {
        Intent intent;
        // Three fixed hash routes open native screens, and any other route opens ContainerActivity
        // with a URL. The bank route passes the cached user, which may be null.
        switch (route) {
            case "#/login":
                intent = new Intent(context, LoginActivity.class);
                break;
            case "#/userBankSet":
                intent = new Intent(context, UserBankManagerActivity.class).putExtra("userInfoV0", UserManager.getInstance().getUser());
                break;
            case "#/chat/index.html":
                intent = new Intent(context, PrivateChatActivity.class);
                break;
            default:
                // Routes starting with http are used as given. Others are joined to the base URL
                // with a single slash, so /a?b=1 and a?b=1 both give base/a?b=1.
                String url = route.startsWith("http") ? route : App.getBaseUrl() + "/" + (route.startsWith("/") ? route.substring(1) : route);
                intent = new Intent(context, ContainerActivity.class).putExtra("url", url);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
