package com.fm.openinstall;

import android.content.Context;

/**
 * Stand-in for the install-attribution SDK (not served by any registry here).
 */
public class OpenInstall {

    public static void init(Context context) {
    }
}
