/*
 * Holds the server endpoint paths as string constants under user, game and pay prefixes. A
 * constant's name does not always match its path: pay maps to /pay/order, not /pay/pay.
 */
package com.cylanex.paysdk.http;

/**
 * 接口地址，拼接在 SdkDomain 的地址之后
 */
public class NetRequestURL {
    public static final String login = "/user/login";
    public static final String logout = "/user/logout";
    public static final String offline = "/user/offline";
    public static final String setUserPlayInfo = "/user/setUserPlayInfo";
    public static final String getAuthenticationStatus = "/user/getAuthenticationStatus";
    public static final String authentication = "/user/authentication";
    public static final String antiAddiction = "/user/antiAddiction";
    public static final String getGameNotice = "/game/getGameNotice";
    public static final String pay = "/pay/order";
    public static final String patchOrder = "/pay/patchOrder";
}
