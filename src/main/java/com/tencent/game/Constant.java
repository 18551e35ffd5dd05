/*
 * Constants shared across the app: the admin address used when no switch address is set, codes for
 * image source and required access level, and activity request codes. It also holds preference
 * keys, ids of low-frequency games, URL paths and templates whose %s is filled in by callers, and
 * regexes for amount input.
 */
package com.tencent.game;

public interface Constant {
    String APP_ADMIN_URL = "https://app.example";
    /**
     * 图片: 相册
     */
    int ALBUM = 1;
    /**
     * 图片: 相机
     */
    int CAMERA = 0;
    /**
     * 权限: 不需要
     */
    int NO_TEST_NEEDED = 2;

    /**
     * Access level codes run 1 to 4 and must stay distinct, because each value selects a different
     * level.
     */
    int Agent_NEEDED = 4;

    /**
     * 权限: 需要登录
     */
    int LOGIN_NEEDED = 1;
    /**
     * 权限: 高级代理
     */
    int Access_NEEDED = 3;

    /**
     * 文件请求code
     */
    int FILE_REQUEST_CODE = 1001;

    /**
     * Kept distinct from FILE_REQUEST_CODE (1001) so activity results for login and file picking
     * can be told apart.
     */
    int LOGIN_REQUEST = 1002;

    String LOGIN_COOKIE = "login_cookie";
    String INDEX_KEY = "index_key";
    String CHAT_KEY = "chat_key";
    String TREND_KEY = "trend_key";

    String LOTTERY_KEY = "lottery_key";

    /**
     * 低频彩
     */
    Integer[] LOW_FREQUENCY_GAME_ID = new Integer[]{10, 11, 70, 77};


    String PASS_TYPE = "pass_type";

    /**
     * 红包地址
     */
    String RED_PACKET = "/views/activity/wap/hongbao.html";

    /**
     * 首页未读
     */
    String UNREAD_KEY = "未读";

    String OFFICIAL_DESC = "[官方]";

    String CREDIT_DESC = "[信用]";


    /**
     * 在线支付 url
     */
    String ONLINE_PAY_URL = "%s/api/recharge/onlinePay?";


    String MOBILE_HEAD_INFO_URL = "/views/mobile_include_head.html";


    /**
     * %s takes the pay type, so for example type "ali" formats to
     * "/data/image/pay-type-icon/ali.png".
     */
    String MOBILE_PAY_ICON_URL = "/data/image/pay-type-icon/%s.png";


    String BASE_CRASH_URL = "http://admin.example/#/app/money-cash";


    /**
     * Used as whole-string patterns. MONEY_INTEGER rejects "0" and "05", and MONEY_DOUBLE accepts
     * "12" and "12." but rejects "0.5", since its first digit must be 1 to 9.
     */
    interface Regex {

        /**
         * 整数正则
         */
        String MONEY_INTEGER = "[1-9]\\d*";

        /**
         * 数字正则
         */
        String NUMBER = "\\d+";

        /**
         * 小数正则
         */
        String MONEY_DOUBLE = "[1-9]\\d*\\.?\\d*";
    }
}
