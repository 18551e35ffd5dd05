package com.tencent.game.util;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.tencent.game.App;

public class ViewUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void finish(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T getAdapterView(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }

    public static String getWebLocalImage(String url) {
        if (url == null || url.startsWith("http")) {
            return url;
        }
        return App.getBaseUrl() + url;
    }
}
