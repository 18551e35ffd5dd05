package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK (not served by any registry here): records that it was initialised.
 */
public class JPushInterface {
    public static Context initContext;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initContext = context;
    }
}
