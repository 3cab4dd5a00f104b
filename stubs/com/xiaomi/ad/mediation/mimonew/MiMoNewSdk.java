// Stand-in for the ad mediation SDK's entry point: no network. init succeeds for any app id but
// an empty one.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    private static final String TAG = "MiMoNewSdk";

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.i(TAG, "init " + appId + " " + appName);
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed(-100);
        } else {
            listener.onSuccess();
        }
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
        Log.i(TAG, "personalized ads " + enabled);
    }
}
