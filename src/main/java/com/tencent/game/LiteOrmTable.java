/*
 * Holds one nested record that pairs a public string id with a long time value.
 */
package com.tencent.game;

public class LiteOrmTable {
    public static class HongBaoModel {
        public String id;
        public long time;
    }
}
