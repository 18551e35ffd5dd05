package com.tencent.game.main.bean;

import java.io.Serializable;
import java.util.List;

public class LiveGame implements Serializable {
    public String name;
    public List<VideoGameItem> games;
}
