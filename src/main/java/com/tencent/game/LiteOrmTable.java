package com.tencent.game;

public class LiteOrmTable {

    /**
     * 聊天红包记录，time 为领取时间（毫秒）
     */
    public static class HongBaoModel {
        public String id;
        public long time;
    }
}
