/*
 * Shared static constants for the app: payment app URLs and package names, the response success
 * code checked by CodeRequestListenerIml, intent action strings, request paths and integer role
 * and seat types. A few fields are mutable statics that any code can change.
 */
package com.caltefen.ydgjapp.other;

/**
 * 个人用的基本常量
 *
 */
public class Constants {

    /**
     * 支付宝URL
     */
    public static final String ZFBURL ="https://mobile.alipay.com/index.htm";


    /**
     * 微信URL
     */
    public static final String WXURL ="http://weixin.qq.com/";
    public static final String WXPAYAPPID = "YOUR_WX_APP_ID";
    public static final String WXPackageName = "com.tencent.mm";
    public static final String ZFBPackageName = "com.eg.android.AlipayGphone";

    public static final String  RBM = "¥";

    public static final String URL = "url";
    /**
     * onRequestSucceed compares a response code with this value to pick the success path.
     */
    public final static int PARAMS_SUCESS = 0;

    public final static String REFRESH="refresh";

    public final static String COMMENTLIST = "Place/index/commentList";
    public final static String COMMENTREPORT = "Place/index/commentReport";

    /**
     * These four are not final, so their values are shared, writable state rather than constants.
     */
    public static int  mixTime;
    public static int  maxTime;
    public static String startBTime = "";
    public static String stopBTime = "";

    /**
     * The action of the intent CodeRequestListenerIml fires to reopen login when a session code is
     * returned.
     */
    public static final String  ACTION_LOGINACTIVITY = "com.caltefen.ydgjapp.activity.loginActivity.action";

    public static final String LINEBOOKING = "Place/Index/lineBooking";

    public static final String ACTION_UPDATA_ORDER_LIST = "com.caltefen.ydgjapp.updata_order_list";

    public static final String ACTION_UPDATA_ORDER_COUNT = "com.caltefen.ydgjapp.updata_order_count";
    public static final String ACTION_UPDATA_TEXT_COUNT = "com.caltefen.ydgjapp.updata_text_count";


    public static final String addPlaceNumber = "addPlaceNumber";

    public static final String ADDPLACECLASSIFY = "addPlaceClassify";

    /**
     * 店长
     */
    public static final int SHOPKEEPER = 1;
    /**
     * 员工
     */
    public static final int EMPLOYEE = 2;

    /**
     * 美女1号
     */
    public static final int BEAUTY_1 = 4;

    /**
     * 美女2号
     */
    public static final int BEAUTY_2 = 5;

    /**
     * 座位1号
     */
    public static final int SITE_1 = 3;
    /**
     * 座位2号
     */
    public static final int SITE_2 = 6;

    /**
     * Seat and role values are spread across 1 to 6 plus 10 without any repeats.
     */
    public static final  int SITE_3 = 10;
}
