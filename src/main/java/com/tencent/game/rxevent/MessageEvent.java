/*
 * Immutable event holding a message count, which may be null.
 */
package com.tencent.game.rxevent;

public class MessageEvent {
    private final Integer messageCount;

    public MessageEvent(Integer messageCount) {
        this.messageCount = messageCount;
    }

    public Integer getMessageCount() {
        return messageCount;
    }
}
