/*
 * Holds one int count and nothing else.
 */
package com.tencent.game.entity;

public class OnlineCountEntity {
    public int count;
}
