package com.fm.openinstall;

import android.content.Context;

/**
 * Stand-in for the install-attribution SDK (not served by any registry here): records that it was initialised.
 */
public class OpenInstall {
    public static Context initContext;

    public static void init(Context context) {
        initContext = context;
    }
}
