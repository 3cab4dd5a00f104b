/*
 * Collects device facts for the "device" section of a request body. create reads them from Blankj
 * utilcode helpers, AdCommon, AdUtils, the locale and user-agent helpers and one stored
 * preference, then returns them in a new instance.
 */
package com.belnevex.iaasdk.entity.bean;

import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.annotations.SerializedName;
import com.belnevex.iaasdk.AdCommon;
import com.belnevex.iaasdk.util.AdUtils;
import com.belnevex.iaasdk.util.LocaleUtils;
import com.belnevex.iaasdk.util.UserAgentUtils;

/**
 * 设备信息
 */
public class DeviceBean implements BeanFactory<DeviceBean>, BeanType {
    @SerializedName("imei")
    public String imei;


    @SerializedName("device_uuid")
    public String device_uuid;

    @SerializedName("mac")
    public String mac;

    @SerializedName("os_version")
    public String os_version;


    @SerializedName("oaid")
    public String oaid;

    @SerializedName("net")
    public String net;


    @SerializedName("os")
    public String os;

    @SerializedName("android_id")
    public String android_id;

    @SerializedName("model")
    public String model;

    @SerializedName("user_agent")
    public String user_agent;


    @SerializedName("custom_data")
    public String custom_data;

    @SerializedName("advertising_id")
    public String advertising_id;

    @SerializedName("root")
    public int root;

    @SerializedName("language")
    public String language;

    /**
     * create never sets auth_ad_id or operator, so they stay null unless set elsewhere.
     */
    @SerializedName("auth_ad_id")
    public String auth_ad_id;     //广告id

    @SerializedName("operator")
    public String operator;     //运营商

    @Override
    public DeviceBean create(Context context) {
        // A separate object is built and returned and the receiver's fields stay untouched, which
        // is why BaseRequestBean stores the returned value.
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.device_uuid = AdCommon.getSdkUuid();
        // imei is always sent as an empty string.
        deviceBean.imei = "";
        deviceBean.mac = AdUtils.getMacAddress();
        deviceBean.os_version = DeviceUtils.getSDKVersionName();
        deviceBean.oaid = AdCommon.getSdkOaid();
        deviceBean.model = DeviceUtils.getModel();
        deviceBean.net = NetworkUtils.getNetworkType().toString();
        // os is a fixed literal "2".
        deviceBean.os = "2";
        deviceBean.android_id = DeviceUtils.getAndroidID();
        deviceBean.language = LocaleUtils.getSystemLanguage();
        // The advertising id is read from a value saved earlier in the default SPUtils
        // preferences, not fetched from the device at this point.
        deviceBean.advertising_id = SPUtils.getInstance().getString("KSharedPreferences_REAL_GPID");
        deviceBean.user_agent = UserAgentUtils.getUserAgent(context);
        // Root status is encoded as 1 or 0.
        deviceBean.root = DeviceUtils.isDeviceRooted() ? 1 : 0;
        deviceBean.custom_data = AdCommon.CUSTOM_DATA;

        return deviceBean;
    }
}
