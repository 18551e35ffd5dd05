package com.tencent.game.entity.pay;

public class PayAccountVO extends BasePayEntity {
    private String riskControlType;
    private double minAmountPerOrder;
    private double maxAmountPerOrder;
    private String account;
    private String accountName;
    private String qrCode;

    public String getRiskControlType() {
        return riskControlType;
    }

    public double getMinAmountPerOrder() {
        return minAmountPerOrder;
    }

    public double getMaxAmountPerOrder() {
        return maxAmountPerOrder;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getQrCode() {
        return qrCode;
    }
}
