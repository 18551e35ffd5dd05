package com.tencent.game.entity;

import java.io.Serializable;

public class BannerEntity implements Serializable {
    public String title;
    public String img;
    public String href;
}
