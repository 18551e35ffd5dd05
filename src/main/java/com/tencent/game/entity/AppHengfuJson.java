/*
 * A public title and image string pair.
 */
package com.tencent.game.entity;

public class AppHengfuJson {
    public String title;
    public String img;
}
