package com.tencent.game.swipebacklayout;

import android.app.Application;
import android.view.View;

import java.util.List;

/**
 * 侧滑返回：保存应用与不参与侧滑的 View 类型
 */
public class BGASwipeBackHelper {
    private static Application sApplication;
    private static List<Class<? extends View>> sProblemViewClassList;

    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
        sApplication = application;
        sProblemViewClassList = problemViewClassList;
    }
}
