/*
 * Collects the SDK's server base addresses and endpoint paths as static strings. Some entries are
 * full URLs, and five are built from BASE_URL when the class loads. PAY_STATE is built from
 * URL_CONNECTION. The rest are bare paths or short keys that callers combine with a base
 * themselves. BASE_URL is the only entry that is not final.
 */
package com.elvovia.rh.sdk.ct;

public class ElvoViaUrlConstants {

    /**
     * 注册登录等BASE_URL
     */
    public static  String BASE_URL = "https://api.vendor.example/";


    // 游戏SDK
    public static final String URL_CONNECTION = "https://sdk.vendor.example/";
    // 广告和数数服务器
    public static final String UP_SA = "https://report.vendor.example/";
    // CDN服务器
    public static final String CDN_URL = "https://cdn.vendor.example/";
    // APP服务器
    public static final String APP_URL = "https://app.vendor.example/";
    /**
     * 初始化
     */
    public static final String URL_KEY = "fcxxff";
    public static final String XIEYI_U_IF = "/api/protocol_as_user/";
    public static final String XIEYI_Y_IF = "/api/protocol_as_yinsi/";

    public static final String GET_A_IF = "https://h5.vendor.example/sdk/getwdGameInfo/";

    /**
     * LOGIN through IDCARD_BIND join BASE_URL once, when the class initializes, so assigning a new
     * BASE_URL later leaves these five strings unchanged.
     */
    public static final String LOGIN = BASE_URL + "user/login.do";
    public static final String QUICK_LOGIN = BASE_URL + "user/random.do";
    public static final String TOKEN_VERIFY = BASE_URL + "user/token.do";

    public static final String REG = BASE_URL + "user/reg.do";
    public static final String IDCARD_BIND = BASE_URL + "idcard/appbind.do";

    /**
     * These paths have no leading slash, unlike XIEYI_U_IF, XIEYI_Y_IF and LOG_NEW_FRIEND, so each
     * must be joined to a base that already ends in a slash.
     */
    public static final String UPDATE_VERSION = "api/checkGameUpdate.html";
    public static final String YSWXZFBPay = "pay/getAppOrderUrl.html";
    /**
     * 支付宝 微信支付
     */
    public static final String PAY_ORDERS = "pay/getOrderID.html";

    public static final String LOG_NEW_FRIEND = "/api/info.do";
    /**
     * SA
     */
    public static final String STATISTICAL = "api/deviceActive.html";

    public static final String REPORT_UP_LEVEL = "game/reportInfo";

    public static final String UP_LEVEL = "reportLevel";
    public static final String UP_TIMES = "reportDuration";
    public static final String LEVELFLOW_LOG = "log/levelFlow.html";
    public static final String PAY_MSDK_ORDER_NO = "pay/getOrderNo.html";
    public static final String PAY_MSDK_ORDER_URL = "pay/getOrderUrl.html";
    /**
     * PAY_STATE is the only payment entry here that is already joined to URL_CONNECTION; the other
     * pay paths stay relative.
     */
    public static final String PAY_STATE = URL_CONNECTION +"pay/status.html";

    public static final String TYPE_SYSTEM = "0";


    public static final String UP_RELOG = "reportLog";
}
