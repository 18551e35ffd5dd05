package com.tencent.game.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.game.R;
import com.tencent.game.util.ConstantManager;

/**
 * 底部标签：选中时图标和文字取主题色，否则置灰
 */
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

    private void tint(int color) {
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            View child = mLayout.getChildAt(i);
            if (child instanceof ImageView) {
                ((ImageView) child).setColorFilter(color);
            } else if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }
}
