package com.tencent.game.entity;

import java.io.Serializable;

public class AppHengfuJson implements Serializable {
    public String title;
    public String img;
}
