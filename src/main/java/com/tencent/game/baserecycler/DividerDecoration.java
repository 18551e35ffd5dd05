/*
 * A divider for vertical lists whose drawable is a solid rectangle in the tab_normal color, with a
 * height the caller chooses.
 */
package com.tencent.game.baserecycler;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.tencent.game.R;

public class DividerDecoration extends DividerItemDecoration {

    /**
     * The height is in pixels, as passed to GradientDrawable.setSize. A width of 0 is enough
     * because DividerItemDecoration stretches a vertical-list divider across the parent's padded
     * width.
     */
    public DividerDecoration(Context context, int height) {
        super(context, VERTICAL);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(ContextCompat.getColor(context, R.color.tab_normal));
        divider.setSize(0, height);
        setDrawable(divider);
    }
}
