/*
 * Named group of video games; on the home page each group becomes one tab.
 */
package com.tencent.game.main.bean;

import java.util.List;

public class LiveGame {
    public String name;
    public List<VideoGameItem> games;
}
