/*
 * Lets any registered activity be closed by an app-internal ACTION_BACK broadcast.
 */
package com.tencent.game.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public class BackKeyManager {
    public static final String ACTION_BACK = "com.tencent.game.action.BACK";
    private static final BackKeyManager sInstance = new BackKeyManager();

    public static BackKeyManager getInstance() {
        return sInstance;
    }

    public void register(Activity activity) {
        // Each call registers a new receiver that finishes this activity when ACTION_BACK arrives,
        // so registering one activity twice adds two receivers. RECEIVER_NOT_EXPORTED limits
        // senders to this app.
        ContextCompat.registerReceiver(activity, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                activity.finish();
            }
        }, new IntentFilter(ACTION_BACK), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
