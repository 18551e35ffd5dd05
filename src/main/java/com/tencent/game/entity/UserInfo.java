/*
 * Serializable holder for one account string, exposed through a getter.
 */
package com.tencent.game.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String account;

    public String getAccount() {
        return account;
    }
}
