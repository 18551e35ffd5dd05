/*
 * Read-only recharge settings: overall minimum and maximum amounts, a bank-binding flag held as an
 * int, a tip, whether a validation code is required, a scan remark, and a remark color. No setters
 * are declared.
 */
package com.tencent.game.entity.pay;

public class RechargeConfig {
    private double minAmount;
    private double maxAmount;
    private int isBindingBank;
    private String rechargeTip;
    private boolean validateCodeEnabled;
    private String scanRemark;
    /**
     * The color is kept as a string; parsing it into a color value is left to callers.
     */
    private String rechargeRemarkColor;

    public double getMinAmount() {
        return minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public int getIsBindingBank() {
        return isBindingBank;
    }

    public String getRechargeTip() {
        return rechargeTip;
    }

    public boolean getValidateCodeEnabled() {
        return validateCodeEnabled;
    }

    public String getScanRemark() {
        return scanRemark;
    }

    public String getRechargeRemarkColor() {
        return rechargeRemarkColor;
    }
}
