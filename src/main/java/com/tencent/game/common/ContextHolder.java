/*
 * A static holder for one Context. getContext returns null until init runs, and each later init
 * replaces the stored value.
 */
package com.tencent.game.common;

import android.content.Context;

public class ContextHolder {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
