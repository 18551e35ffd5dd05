/*
 * Counts started activities to tell App when the whole app moves between foreground and
 * background.
 */
package com.tencent.game.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.game.App;

public class AppActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onStart and onStop. The first start (0 to 1) marks foreground
     * and the last stop (1 to 0) marks background. Moving between two activities keeps the count
     * above 0, because the next one starts before the previous one stops.
     */
    private int startedCount;

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            App.setAppGoBackGround(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            App.setAppGoBackGround(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
