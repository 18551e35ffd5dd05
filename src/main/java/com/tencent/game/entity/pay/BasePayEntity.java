/*
 * A serializable description of one payment option: id, name, a sort key, a pay type, remarks, an
 * amount, and whether recharge runs on Android and through which link. It also holds a risk
 * control type and per-order minimum and maximum amounts. Only payType, remarks and money have
 * setters; every other field is read-only. PayAccountVO and TpPayChannelVO extend this class, and
 * PayType groups instances of it.
 */
package com.tencent.game.entity.pay;

import java.io.Serializable;

public class BasePayEntity implements Serializable {
    private String id;
    private String name;
    /**
     * An int sort key; ordering entries by it is left to callers.
     */
    private int sort;
    private String payType;
    private String remarks;
    private double money;
    private boolean rechangeIsAndroid;
    private String rechangeLink;
    private String riskControlType;
    /**
     * The per-order limits are stored exactly as given; comparing an amount against them is left
     * to callers.
     */
    private double minAmountPerOrder;
    private double maxAmountPerOrder;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public boolean isRechangeIsAndroid() {
        return rechangeIsAndroid;
    }

    public String getRechangeLink() {
        return rechangeLink;
    }

    public String getRiskControlType() {
        return riskControlType;
    }

    public double getMinAmountPerOrder() {
        return minAmountPerOrder;
    }

    public double getMaxAmountPerOrder() {
        return maxAmountPerOrder;
    }
}
