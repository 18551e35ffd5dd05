package com.tencent.game.main.bean;

import java.io.Serializable;

public class NoticeWinMessage implements Serializable {
    public String account;
    public String gameName;
    public String money;
}
