/*
 * Singleton helper that works out the name of the process this code runs in.
 */
package com.tencent.game.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class ActivityManager {
    private static final ActivityManager sInstance = new ActivityManager();

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public String getProcessName(Context context) {
        // For an Activity, the name is read from its manifest entry; if that lookup fails, the
        // code falls through to the general search.
        if (context instanceof Activity) {
            try {
                // an Activity runs in the process its manifest entry names
                return context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), 0).processName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Otherwise the running process list is scanned for this pid. If nothing matches, the
        // package name is returned, which is Android's default process name.
        int pid = android.os.Process.myPid();
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (android.app.ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return context.getPackageName();
    }
}
