package com.velvaro.sys.sdk;

/** The signed-in session and the customer-service contacts from the game info. */
public class SConsts {
    public static String CUR_UID = "";
    public static String CUR_TOKEN = "";
    public static String qq = "";
    public static String phone = "";
    public static String email = "";
    public static String weixin = "";
}
