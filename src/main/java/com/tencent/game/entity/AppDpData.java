/*
 * Holds the app's menu data as five separate lists, one per category (live, slot, sport, chess,
 * gaming), each entry being a DpDataItem with a name, icon and url. The outer class only stores
 * and hands back the list references it is given, so callers share the same lists, and any list
 * stays null until its setter runs.
 */
package com.tencent.game.entity;

import java.util.List;

public class AppDpData {

    private List<DpDataItem> liveMenu;

    private List<DpDataItem> slotMenu;

    private List<DpDataItem> sportMenu;

    private List<DpDataItem> chessMenu;

    private List<DpDataItem> gamingMenu;

    public List<DpDataItem> getLiveMenu() {
        return liveMenu;
    }

    public void setLiveMenu(List<DpDataItem> liveMenu) {
        this.liveMenu = liveMenu;
    }

    public List<DpDataItem> getSlotMenu() {
        return slotMenu;
    }

    public void setSlotMenu(List<DpDataItem> slotMenu) {
        this.slotMenu = slotMenu;
    }

    public List<DpDataItem> getSportMenu() {
        return sportMenu;
    }

    public void setSportMenu(List<DpDataItem> sportMenu) {
        this.sportMenu = sportMenu;
    }

    public List<DpDataItem> getChessMenu() {
        return chessMenu;
    }

    public void setChessMenu(List<DpDataItem> chessMenu) {
        this.chessMenu = chessMenu;
    }

    public List<DpDataItem> getGamingMenu() {
        return gamingMenu;
    }

    public void setGamingMenu(List<DpDataItem> gamingMenu) {
        this.gamingMenu = gamingMenu;
    }

    /**
     * Non-static inner class, so code outside AppDpData must create an item through an existing
     * instance, as in data.new DpDataItem(), and each item keeps a hidden reference to that outer
     * object.
     */
    public class DpDataItem {

        private String name;

        private String icon;

        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
