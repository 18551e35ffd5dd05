/*
 * Immutable event telling whether the soft keyboard is open (true) or closed.
 */
package com.tencent.game.rxevent;

public class SoftKeyboardStateEvent {
    private final boolean open;

    public SoftKeyboardStateEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
