package com.tencent.game.main.bean;

import java.io.Serializable;

public class VideoGameItem implements Serializable {
    public String imageName;
    public String h5ImageName;
    public String chineseName;
    public String liveCode;
    public String gameCode;
}
