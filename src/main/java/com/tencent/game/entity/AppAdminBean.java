/*
 * Holds a single public domain string.
 */
package com.tencent.game.entity;

public class AppAdminBean {
    public String domain;
}
