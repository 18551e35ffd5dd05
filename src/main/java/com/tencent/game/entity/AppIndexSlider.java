/*
 * A public title and image string pair for one slider entry.
 */
package com.tencent.game.entity;

public class AppIndexSlider {
    public String title;
    public String img;
}
