/*
 * A view contract that receives its presenter, whose type is given by the type parameter T.
 */
package com.tencent.game.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
