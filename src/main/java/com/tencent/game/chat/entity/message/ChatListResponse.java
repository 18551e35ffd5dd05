/*
 * The shape of the chat history reply that PrivateChatActivity reads: a title, the user's role
 * info, past messages and a list of game ids. The activity passes the role info and game ids
 * straight to its input view.
 */
package com.tencent.game.chat.entity.message;

import java.util.List;

public class ChatListResponse {
    public String title;
    public RoleInfoBean roleInfo;
    /**
     * The activity appends these messages in this order, each shown as 'name: content'.
     */
    public List<ChatMessage> list;
    public List<Integer> gameList;

    public static class ChatMessage {
        public String name;
        public String content;
    }

    /**
     * Two int flags with plain getters and setters, and nothing here limits the values they can
     * take.
     */
    public static class RoleInfoBean {
        private int isSpeak;
        private int isSendImg;

        public int getIsSpeak() {
            return isSpeak;
        }

        public void setIsSpeak(int isSpeak) {
            this.isSpeak = isSpeak;
        }

        public int getIsSendImg() {
            return isSendImg;
        }

        public void setIsSendImg(int isSendImg) {
            this.isSendImg = isSendImg;
        }
    }
}
