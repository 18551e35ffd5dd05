/*
 * Data holder for a list of emoticons, each of which carries only a name.
 */
package com.tencent.game.chat.entity;

import java.util.List;

public class ChatEmotionsEntity {
    public List<ChatEmoticons> list;

    public static class ChatEmoticons {
        public String name;
    }
}
