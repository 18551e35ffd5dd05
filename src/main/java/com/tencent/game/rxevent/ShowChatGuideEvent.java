/*
 * Empty marker event: its type alone is the signal.
 */
package com.tencent.game.rxevent;

public class ShowChatGuideEvent {
}
