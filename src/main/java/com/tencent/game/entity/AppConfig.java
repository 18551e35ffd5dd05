/*
 * App settings: the logo, the chat link with its server list and an enable flag, an image key, a
 * gag title, and an online service link with its own show flag. Only app_gag_title has a getter;
 * every other field is read directly.
 */
package com.tencent.game.entity;

import java.util.List;

public class AppConfig {
    public String logo;
    public String chatHref;
    public boolean chatEnable;
    public List<String> chatServers;
    public String imageKey;
    public String app_gag_title;
    public String onlineService;
    public boolean showOnlineService;

    public String getApp_gag_title() {
        return app_gag_title;
    }
}
