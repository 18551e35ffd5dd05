package cn.jiguang.analytics.android.api;

import android.content.Context;

/**
 * Stand-in for the analytics SDK (not served by any registry here): records that it was initialised.
 */
public class JAnalyticsInterface {
    public static Context initContext;

    public static void init(Context context) {
        initContext = context;
    }

    public static void setDebugMode(boolean debug) {
    }
}
