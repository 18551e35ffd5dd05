package com.tencent.game.chat.entity;

import java.util.List;

/**
 * 聊天表情 /chat/emoticons
 */
public class ChatEmotionsEntity {
    public List<ChatEmoticons> list;

    public static class ChatEmoticons {
        public String name;
    }
}
