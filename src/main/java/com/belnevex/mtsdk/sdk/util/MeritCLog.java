package com.belnevex.mtsdk.sdk.util;

import android.util.Log;

import com.belnevex.mtsdk.GameSDKApi;
import com.belnevex.mtsdk.requests.NetWorkConst;

/**
 * The SDK's log: info lines only when GameSDKApi.isDebug was set before init, errors always.
 */
public class MeritCLog {
    private static boolean showInfo;

    public static void initLog() {
        showInfo = GameSDKApi.isDebug;
    }

    public static void showLogI(String msg) {
        if (showInfo) {
            Log.i(NetWorkConst.EYUTAG, msg);
        }
    }

    public static void showLogE(String msg) {
        Log.e(NetWorkConst.EYUTAG, msg);
    }
}
