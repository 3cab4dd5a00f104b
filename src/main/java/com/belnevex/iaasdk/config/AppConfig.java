/*
 * Process-wide static store for the app credentials and ad-unit lists that the rest of the SDK
 * shares.
 */
package com.belnevex.iaasdk.config;

import java.util.ArrayList;
import java.util.HashMap;

public class AppConfig {
    public static String appId;
    public static String appSecret;



    public static HashMap settingsMap = new HashMap();
    public static final ArrayList adLoadQueue = new ArrayList();//加载队列
    public static final ArrayList showQueue = new ArrayList();// 播放 插页广告队列
    public static final ArrayList failedUnits = new ArrayList();//失败的广告
    public static final ArrayList rewardedUnits = new ArrayList();//激励广告
    public static final ArrayList bannerUnits = new ArrayList();//banner 广告
    /**
     * Null until parseAdSetting succeeds; each success replaces the whole list.
     */
    public static ArrayList adUnits;//广告配置
}
