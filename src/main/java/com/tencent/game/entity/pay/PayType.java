/*
 * A named group of payment options with a code. Name, code and the option list can all be replaced
 * through setters. The list's element type is BasePayEntity, so subclasses such as PayAccountVO
 * and TpPayChannelVO can share one list.
 */
package com.tencent.game.entity.pay;

import java.util.List;

public class PayType {
    private String name;
    private String code;
    private List<BasePayEntity> payEntity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BasePayEntity> getPayEntity() {
        return payEntity;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through this object.
     */
    public void setPayEntity(List<BasePayEntity> payEntity) {
        this.payEntity = payEntity;
    }
}
