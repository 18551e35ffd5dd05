package com.tencent.game.entity;

import java.io.Serializable;

public class AppIndexSlider implements Serializable {
    public String title;
    public String img;
}
