/*
 * Lobby entry with a display name and an icon image reference.
 */
package com.tencent.game.main.bean;

public class GameLobbyBean {
    public String name;
    public String icon;
}
