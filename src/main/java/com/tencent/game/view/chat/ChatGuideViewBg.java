package com.tencent.game.view.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * 半透明遮罩，目标 View 处镂空一个圆
 */
public class ChatGuideViewBg extends View {
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;

    public ChatGuideViewBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void showGuide(View target, Activity activity) {
        mTarget = target;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0x99000000);
        if (mTarget == null) return;
        int[] target = new int[2];
        int[] self = new int[2];
        mTarget.getLocationInWindow(target);
        getLocationInWindow(self);
        float radius = Math.max(mTarget.getWidth(), mTarget.getHeight()) / 2f;
        canvas.drawCircle(target[0] - self[0] + mTarget.getWidth() / 2f, target[1] - self[1] + mTarget.getHeight() / 2f, radius, mClearPaint);
    }
}
