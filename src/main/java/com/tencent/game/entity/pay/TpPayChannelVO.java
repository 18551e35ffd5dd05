package com.tencent.game.entity.pay;

public class TpPayChannelVO extends BasePayEntity {
    private String riskControlType;
    private double minAmountPerOrder;
    private double maxAmountPerOrder;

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
