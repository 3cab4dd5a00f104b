// Stand-in for the QQ login SDK (YSDK): no QQ app, no network; login only logs the platform.
package com.tencent.ysdk.api;

import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;

public class YSDKApi {

    public static void login(ePlatform platform) {
        Log.i("YSDKApi", "login " + platform);
    }
}
