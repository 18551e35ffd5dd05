package com.tencent.game.util;

import android.util.Log;

public class L {
    private static final String TAG = "game";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
