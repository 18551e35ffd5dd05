/*
 * A read-only notice holding a title and its content, both strings exposed through getters.
 */
package com.tencent.game.entity;

public class Notice {
    private String title;
    private String noticeContent;

    public String getTitle() {
        return title;
    }

    public String getNoticeContent() {
        return noticeContent;
    }
}
