/*
 * A banner's title, image and link, all public strings.
 */
package com.tencent.game.entity;

public class BannerEntity {
    public String title;
    public String img;
    public String href;
}
