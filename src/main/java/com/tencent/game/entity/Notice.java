package com.tencent.game.entity;

import java.io.Serializable;

public class Notice implements Serializable {
    private String title;
    private String noticeContent;

    public String getTitle() {
        return title;
    }

    public String getNoticeContent() {
        return noticeContent;
    }
}
