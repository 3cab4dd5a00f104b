package com.belnevex.mtsdk.requests;

/**
 * The SDK's keys and addresses. The back end's address is the setting merit.server (system
 * property), on this machine by default.
 */
public class NetWorkConst {
    public static String KSignKey;
    public static final String EYUTAG = "MeritSDK";

    public static final String KBaseURL = System.getProperty("merit.server", "http://127.0.0.1:18089");
    public static final String KPrivacyURL = KBaseURL + "/page/privacy";
    public static final String KProtocolURL = KBaseURL + "/page/protocol";

    //偏好设置的键
    public static final String KSharedPreferences_LASTLOGINTYPE = "KSharedPreferences_LASTLOGINTYPE";
    public static final String kEYU_ACCOUNT = "kEYU_ACCOUNT";
    public static final String kEYU_PASSWORD = "kEYU_PASSWORD";
    public static final String kEYU_USER_TOKEN = "kEYU_USER_TOKEN";
    public static final String kEYU_USER_ID = "kEYU_USER_ID";
}
