/*
 * Root of the request-body hierarchy: create fills the device and package sections on this
 * instance and returns it, so subclasses call super.create first and then add their own sections.
 */
package com.belnevex.iaasdk.entity.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * 请求参数基类
 */

public class BaseRequestBean implements BeanType, BeanFactory<BaseRequestBean> {

    //设备参数
    @SerializedName("device")
    public DeviceBean device;

    //应用参数
    @SerializedName("package")
    public PackageBean packageBean;


    @Override
    public BaseRequestBean create(Context context) {
        device = new DeviceBean().create(context);
        packageBean = new PackageBean().create(context);
        return this;
    }
}
