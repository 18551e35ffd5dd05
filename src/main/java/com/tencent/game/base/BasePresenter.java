/*
 * A presenter contract with a create hook and a destroy hook that implementers pair with their
 * lifecycle.
 */
package com.tencent.game.base;

public interface BasePresenter {
    void onCreate();

    void onDestroy();
}
