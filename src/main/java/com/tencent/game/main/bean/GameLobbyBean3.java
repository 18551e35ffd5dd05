/*
 * Lobby entry drawn in the lobby3Layout section, with name and icon.
 */
package com.tencent.game.main.bean;

public class GameLobbyBean3 {
    public String name;
    public String icon;
}
