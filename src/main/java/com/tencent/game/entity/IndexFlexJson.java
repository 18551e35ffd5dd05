/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.tencent.game.entity;

public class IndexFlexJson {
}
