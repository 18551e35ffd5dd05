/*
 * Dims the whole view and erases a circle over a target view so that target shows through.
 * showGuide stores the target and requests a redraw; onDraw fills and then cuts the circle.
 */
package com.tencent.game.view.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class ChatGuideViewBg extends View {
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;

    public ChatGuideViewBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR only punches through on a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // With CLEAR, drawing the circle resets its pixels to transparent instead of painting over
        // the dim fill.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void showGuide(View target, Activity activity) {
        mTarget = target;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0x99000000);
        // The target shares this view's full-size parent, so its bounds match this canvas.
        float radius = mTarget.getWidth() / 2f;
        canvas.drawCircle(mTarget.getLeft() + radius, mTarget.getTop() + mTarget.getHeight() / 2f, radius, mClearPaint);
    }
}
