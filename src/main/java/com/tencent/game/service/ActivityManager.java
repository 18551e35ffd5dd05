package com.tencent.game.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class ActivityManager {
    private static final ActivityManager sInstance = new ActivityManager();

    public static ActivityManager getInstance() {
        return sInstance;
    }

    /**
     * 当前进程名；Activity 运行在清单里为它声明的进程
     */
    public String getProcessName(Context context) {
        if (context instanceof Activity) {
            try {
                return context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), 0).processName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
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
