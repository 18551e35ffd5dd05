/*
 * Bundles a user's profile into one Serializable object: a bank account, a virtual withdrawal
 * account, basic and extended info, an unread count and a default-password flag. The two account
 * getters copy each stored account's type into its withdraw type on every read. getUserDirect
 * derives a separate direct-withdrawal account from whether a bank is present.
 */
package com.tencent.game.entity;

import java.io.Serializable;

public class UserInfoV0 implements Serializable {
    private UserBank userBank;
    private String unReadCount;
    private boolean defaultPassword;
    private UserInfo userInfo;
    private UserExtInfo extInfo;
    private UserBank userVirtual;

    public UserBank getUserBank() {
        // Changes the stored bank itself rather than a copy, so after any call its withdraw type
        // equals its type; a null bank is returned unchanged.
        if (userBank != null) {
            userBank.setWithdrawType(userBank.getType());
        }
        return userBank;
    }

    public void setUserBank(UserBank userBank) {
        this.userBank = userBank;
    }

    public String getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        this.unReadCount = unReadCount;
    }

    public boolean isDefaultPassword() {
        return defaultPassword;
    }

    public void setDefaultPassword(boolean defaultPassword) {
        this.defaultPassword = defaultPassword;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserExtInfo getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(UserExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public UserBank getUserVirtual() {
        // Applies the same in-place normalisation as getUserBank to the virtual account object.
        if (userVirtual != null) {
            userVirtual.setWithdrawType(userVirtual.getType());
        }
        return userVirtual;
    }

    public void setUserVirtual(UserBank userVirtual) {
        this.userVirtual = userVirtual;
    }

    /**
     * Returns null when no bank is set. Otherwise it builds a fresh bank with type and withdraw
     * type "D". No other field of the stored bank is carried over.
     */
    public UserBank getUserDirect() {
        if (userBank == null) return null;
        UserBank userDirect = new UserBank();
        userDirect.setType("D");
        userDirect.setWithdrawType("D");
        return userDirect;
    }

    @Override
    public String toString() {
        // Prints five of the six fields; userVirtual does not appear in the output.
        return "UserInfoV0{" +
                "userBank=" + userBank +
                ", unReadCount='" + unReadCount + '\'' +
                ", defaultPassword=" + defaultPassword +
                ", userInfo=" + userInfo +
                ", extInfo=" + extInfo +
                '}';
    }
}
