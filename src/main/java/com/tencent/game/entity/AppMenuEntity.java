/*
 * A read-only menu entry holding name, link and type strings, exposed only through getters.
 */
package com.tencent.game.entity;

public class AppMenuEntity {
    private String menuName;
    private String menuLink;
    private String menuType;

    public String getMenuName() {
        return menuName;
    }

    public String getMenuLink() {
        return menuLink;
    }

    public String getMenuType() {
        return menuType;
    }
}
