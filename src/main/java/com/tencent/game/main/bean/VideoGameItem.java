/*
 * Plain data holder for one video game: image names, display name and codes.
 */
package com.tencent.game.main.bean;

public class VideoGameItem {
    public String imageName;
    public String h5ImageName;
    public String chineseName;
    public String liveCode;
    public String gameCode;
}
