/*
 * A read-only wrapper around a chat role info record; its only member is the getter for that
 * record.
 */
package com.tencent.game.chat.entity;

import com.tencent.game.chat.entity.message.ChatListResponse;

public class ChatInitEntity {
    private ChatListResponse.RoleInfoBean userInfo;

    public ChatListResponse.RoleInfoBean getUserInfo() {
        return userInfo;
    }
}
