/*
 * Detects the soft keyboard opening and closing by comparing the root view's height with the
 * visible window frame on every global layout pass. Only changes of state are reported, to a
 * single listener. Registration happens in the constructor, so a listener must be added before the
 * first state change reaches onGlobalLayout.
 */
package com.tencent.game.chat.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private SoftKeyboardStateListener listener;
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = activityRootView.getRootView().getHeight() - r.height();
        // The threshold is 200 dp converted to pixels. For example, at density 3.0, a root of 891
        // dp against a visible frame of 600 dp gives a gap of 873 px, which is above 600 px and
        // counts as open.
        boolean opened = heightDiff > 200 * activityRootView.getResources().getDisplayMetrics().density;
        // Layout passes that keep the same state return early, so each transition is reported
        // once.
        if (opened == isSoftKeyboardOpened) return;
        isSoftKeyboardOpened = opened;
        // The opened callback receives the whole height gap in pixels. That gap may include system
        // bars that lie outside the visible frame as well as the keyboard.
        if (opened) listener.onSoftKeyboardOpened(heightDiff);
        else listener.onSoftKeyboardClosed();
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        this.listener = listener;
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
