package com.tencent.game.entity;

import java.io.Serializable;

public class OnlineCountEntity implements Serializable {
    public int count;
}
