/*
 * A payment option that adds read-only account, account name and QR code strings to the shared
 * payment fields.
 */
package com.tencent.game.entity.pay;

public class PayAccountVO extends BasePayEntity {
    private String account;
    private String accountName;
    private String qrCode;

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
