/*
 * Connects the ICore ad interface to a mediation SDK and serves only rewarded ads, which it
 * delegates to the RewardManager singleton. init stores the callback in a static field and starts
 * SDK initialization. When the SDK reports success, its listener sets inited, initializes
 * RewardManager and reports the result through onCompletedAuthorize. loadAd does nothing and
 * isReady returns false until inited is set, so callers should wait for that callback before
 * loading. Banner, hide and every lifecycle hook except onDestroy are empty.
 */
package com.belnevex.iaasdk.ad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.belnevex.iaasdk.AdCommon;
import com.belnevex.iaasdk.base.ICore;
import com.belnevex.iaasdk.bean.AdError;
import com.belnevex.iaasdk.bean.AdUnit;
import com.belnevex.iaasdk.callback.AdCallback;
import com.belnevex.iaasdk.commom.AdFormat;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class ADHelper implements ICore {
    private static final String TAG = "ADHelper";
    /**
     * Static, so all instances share it; each init call replaces it, and the SDK listener reads it
     * when it fires, so the latest callback gets the result.
     */
    public static AdCallback mCallback;

    /**
     * Set only by the SDK listener, so calling init again before success arrives starts SDK
     * initialization again.
     */
    public static boolean inited;

    @Override
    public void applicationCreate(Application application) {
    }

    @Override
    public void init(Activity activity, AdCallback callback) {
        mCallback = callback;
        if (!inited) {
            MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                    .setDebug(true)
                    .build();
            MiMoNewSdk.init(activity.getApplicationContext(), AdCommon.getIaaAppId(),
                    AdCommon.getIaaAppName(), config, new IMediationConfigInitListener() {
                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "mediation config init success");
                            inited = true;
                            // RewardManager gets its retry Handler here, which is why loads are
                            // gated on inited.
                            RewardManager.getInstance().init(activity, mCallback);
                            if (mCallback != null) {
                                // Success is reported with code 1, while onFailed passes on the
                                // SDK's own code.
                                mCallback.onCompletedAuthorize(new AdError(1, "success"));
                            }
                            MiMoNewSdk.setPersonalizedAdEnabled(true);
                        }

                        @Override
                        public void onFailed(int code) {
                            Log.d(TAG, "mediation config init failed");
                            inited = false;
                            if (mCallback != null) {
                                mCallback.onCompletedAuthorize(new AdError(code, "init failed"));
                            }
                        }
                    });
        }
    }

    @Override
    public boolean isInited() {
        return inited;
    }


    private void loadUnit(Activity activity, AdUnit unit) {
        // A null unit is ignored without any callback.
        if (unit != null) {
            RewardManager.getInstance().load(activity,unit);
        }
    }

    @Override
    public void loadAd(Activity activity, AdUnit unit) {
        Log.i(TAG,"loadAd ");
        // Requests made before initialization finishes are dropped, not queued.
        if (inited) {
            loadUnit(activity,unit);
        }
    }

    @Override
    public void show(Activity activity, AdFormat format) {
        // The format is ignored and inited is not checked; RewardManager shows nothing unless it
        // holds a loaded ad.
        RewardManager.getInstance().show(activity);
    }

    @Override
    public void showBanner(Activity activity, AdFormat format, int horizontal_gravity, int vertical_gravity) {

    }

    @Override
    public void hide(Activity activity, AdFormat format) {

    }

    @Override
    public boolean isReady(AdFormat format) {
        // Only REWARDED can ever report ready.
        if (inited && AdFormat.REWARDED == format) {
            return RewardManager.getInstance().isReady();
        }
        return false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        RewardManager.getInstance().onDestroy();
    }

}
