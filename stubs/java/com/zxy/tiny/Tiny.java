package com.zxy.tiny;

import android.app.Application;

/**
 * Stand-in for the image-compression SDK (not served by any registry here).
 */
public class Tiny {
    private static final Tiny sInstance = new Tiny();

    public static Tiny getInstance() {
        return sInstance;
    }

    public void init(Application application) {
    }
}
