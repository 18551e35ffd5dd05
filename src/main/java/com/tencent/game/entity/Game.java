/*
 * A game's numeric id and name. BottomChatLotteryFragment matches the id against its list and
 * builds the lottery route from it.
 */
package com.tencent.game.entity;

public class Game {
    public int id;
    public String name;
}
