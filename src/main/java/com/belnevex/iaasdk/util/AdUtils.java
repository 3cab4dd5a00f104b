/*
 * Thin wrapper that returns the device MAC address through the utilcode DeviceUtils library.
 */
package com.belnevex.iaasdk.util;

import com.blankj.utilcode.util.DeviceUtils;

public class AdUtils {

    public static String getMacAddress() {
        return DeviceUtils.getMacAddress();
    }
}
