package com.tencent.game.entity;

import java.io.Serializable;

/**
 * Serializable holder for the money value. It is a boxed Double, so it can be null.
 */
public class UserExtInfo implements Serializable {
    private Double money;

    public Double getMoney() {
        return money;
    }
}
