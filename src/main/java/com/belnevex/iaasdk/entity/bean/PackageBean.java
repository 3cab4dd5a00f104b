/*
 * Identifies the host app and SDK for the "package" section: create copies the app id and secret
 * from AppConfig, reads the package name and version name through AppUtils, and takes the SDK
 * version from AdCommon.
 */
package com.belnevex.iaasdk.entity.bean;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.annotations.SerializedName;
import com.belnevex.iaasdk.AdCommon;
import com.belnevex.iaasdk.config.AppConfig;

/**
 * 描述:应用信息
 */

public class PackageBean implements BeanType, BeanFactory<PackageBean> {
    //游戏分配的 ID 信息
    @SerializedName("app_id")
    public String app_id;

    @SerializedName("app_secret")
    public String app_secret;

    // 应用包名
    @SerializedName("package_id")
    public String package_id;

    //包版本
    @SerializedName("package_version")
    public String package_version;

    //sdk 版本
    @SerializedName("sdk_version")
    public String sdk_version;


    @Override
    public PackageBean create(Context context) {
        // Returns a new object instead of filling this one, and copies whatever AppConfig holds at
        // the moment of the call, so values set later do not reach beans already built.
        PackageBean p = new PackageBean();
        p.app_id = AppConfig.appId;
        p.app_secret = AppConfig.appSecret;
        p.package_id = AppUtils.getAppPackageName();
        p.sdk_version = AdCommon.SDK_VERSION;
        p.package_version = AppUtils.getAppVersionName(AppUtils.getAppPackageName());
        return p;
    }
}
