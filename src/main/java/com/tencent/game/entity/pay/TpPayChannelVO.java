/*
 * A payment option that adds nothing to BasePayEntity and exists only as a distinct type.
 */
package com.tencent.game.entity.pay;

public class TpPayChannelVO extends BasePayEntity {
}
