/*
 * Holds the Application and a list of view classes, as given to init, in static fields; each call
 * to init replaces both.
 */
package com.tencent.game.swipebacklayout;

import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {
    private static Application sApplication;
    private static List<Class<? extends View>> sProblemViewClassList;

    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
        sApplication = application;
        sProblemViewClassList = problemViewClassList;
    }
}
