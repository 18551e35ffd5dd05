/*
 * A serializable bank account record. Bank name, card number and real name are public fields. type
 * has a getter and a setter, while withdrawType has only a setter.
 */
package com.tencent.game.entity;

import java.io.Serializable;

public class UserBank implements Serializable {
    private String type;
    private String withdrawType;
    public String bankName;
    public String cardNo;
    public String realName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWithdrawType(String withdrawType) {
        this.withdrawType = withdrawType;
    }
}
