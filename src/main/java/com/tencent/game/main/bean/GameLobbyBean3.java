package com.tencent.game.main.bean;

import java.io.Serializable;

public class GameLobbyBean3 implements Serializable {
    public String name;
    public String icon;
}
