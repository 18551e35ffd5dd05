/*
 * Win record holding account, game name and amount, shown as a congratulation line.
 */
package com.tencent.game.main.bean;

public class NoticeWinMessage {
    public String account;
    public String gameName;
    public String money;
}
