package com.tencent.game.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.game.R;
import com.tencent.game.util.ConstantManager;

public class BottomView {
    private final Context mContext;
    private final LinearLayout mLayout;
    private final String mId;

    public BottomView(Context context, LinearLayout layout, String id) {
        mContext = context;
        mLayout = layout;
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public void variety() {
        tint(ConstantManager.getInstance().getThemeColor(mContext, R.attr.colorPrimary));
    }

    public void reset() {
        tint(ContextCompat.getColor(mContext, R.color.tab_normal));
    }

    // Each tab is an icon above its label.
    private void tint(int color) {
        ((ImageView) mLayout.getChildAt(0)).setColorFilter(color);
        ((TextView) mLayout.getChildAt(1)).setTextColor(color);
    }
}
