/*
 * Loads and shows one rewarded video at a time through the mediation SDK, as a lazily created
 * singleton used by ADHelper. init must run first: it stores the callback and creates a
 * main-looper Handler that schedules retries after failed loads. load reuses a single loader, and
 * its listener stores the delivered ad and sets isReady. Failures clear both and schedule another
 * load. show hands out the stored ad once, forwards its events to the callback and starts a new
 * load after the ad closes or errors.
 */
package com.belnevex.iaasdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.belnevex.iaasdk.bean.AdError;
import com.belnevex.iaasdk.bean.AdUnit;
import com.belnevex.iaasdk.callback.AdCallback;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.concurrent.TimeUnit;

public class RewardManager {
    private String TAG = "RewardManager";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RewardManager instance;

    public static RewardManager getInstance() {
        if (instance == null) {

            synchronized (RewardManager.class) {
                if (instance == null) {
                    instance = new RewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * True only while rewardVideoAd holds an ad that has loaded and not yet been shown.
     */
    private boolean isReady;
    /**
     * Counts consecutive load failures to size the retry delay, and is reset to zero on success.
     */
    private int retryAttempt;
    /**
     * Null until init runs, and loadFailed uses it without a check.
     */
    private Handler mHandler;
    private AdCallback mCallback;
    /**
     * Last unit given to load, reported with every callback, including events of an ad that was
     * loaded for an earlier unit.
     */
    private AdUnit mAdUnit;

    private MMAdRewardVideo rewardVideo;
    private MMRewardVideoAd rewardVideoAd;

    public void init(Activity activity, AdCallback callback) {

        try {
            mCallback = callback;
            Log.i(TAG,"init true");
            if (mHandler != null) {
                // Cancels retries queued on the old handler, so re-initializing does not leave two
                // retry chains running.
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler = new Handler(activity.getMainLooper());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void load(Activity activity, AdUnit unit) {

        mAdUnit = unit;
        // Sizes are fixed at 1080x1920 and rewardCount at 5 for every unit, whatever its
        // orientation.
        MMAdConfig adConfig = new MMAdConfig();

        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.setRewardVideoActivity(activity);
        // The loader is created with the first unit's key and kept until onDestroy. Later loads
        // reuse it, even when given a different unit.
        if (rewardVideo == null) {
            rewardVideo = new MMAdRewardVideo(activity, unit.getKey());
            rewardVideo.onCreate();
        }
        rewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                // A null ad is handled like a load error.
                if (ad != null) {
                    isReady = true;
                    // A success restarts the backoff, so the next failure waits 2 seconds again.
                    retryAttempt = 0;
                    rewardVideoAd = ad;
                    if (mCallback!=null) {
                        mCallback.onAdLoaded(mAdUnit);
                    }
                } else {
                    // Retries reuse the same activity and unit captured by this call.
                    loadFailed(activity, unit);
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                Log.e(TAG, "广告加载失败" + error.toString());
                loadFailed(activity, unit);
            }

        });
    }

    private void loadFailed(Activity activity, AdUnit unit) {
        isReady = false;
        rewardVideoAd = null;
        if (mCallback != null) {
            // 失败
            mCallback.onAdLoadFailed(mAdUnit, new AdError(-1, "load failed"));
        }
        // After onDestroy the loader is null, so a late failure reports to the callback but
        // schedules no retry.
        if (rewardVideo != null) {
            // Exponent is min(6, retryAttempt): attempts 1 to 5 wait 2, 4, 8, 16 and 32 seconds,
            // and attempt 6 onward waits 64 seconds.
            retryAttempt++;
            // Retry with exponentially growing delays, capped at 64 seconds
            long delayInMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
            // There is no retry limit: loading repeats until it succeeds or onDestroy cancels it.
            // The lambda holds the activity until it runs.
            mHandler.postDelayed(() -> load(activity, unit), delayInMillis);
        }

    }

    public boolean isReady() {
        Log.i(TAG, "isReady :" + isReady);
        return isReady;
    }


    public void show(Activity activity) {
        // Any exception while showing is printed and swallowed, and the caller gets no callback
        // for it.
        try {
            //判断激励视频是否加载成功
            if (rewardVideoAd != null) {
                // A shown ad is used up: not ready again until the next load delivers one.
                MMRewardVideoAd ad = rewardVideoAd;
                isReady = false;
                rewardVideoAd = null;
                // Each event is forwarded to mCallback with mAdUnit as the unit.
                ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                        Log.i(TAG, "onAdShow:");
                        if (mCallback != null) {
                            mCallback.onAdDisplayed(mAdUnit);
                        }
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                        Log.i(TAG, "onAdVideoBarClick:");
                        if (mCallback != null) {
                            mCallback.onAdClicked(mAdUnit);
                        }
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                        Log.i(TAG, "onVideoError:");
                        if (mCallback != null) {
                            // The SDK's error detail is dropped, and the callback always gets code
                            // -101.
                            mCallback.onAdDisplayFailed(mAdUnit, new AdError(-101, "广告展示时出错"));
                        }
                        if (rewardVideo != null) {
                            // Reloads at once, without backoff; the loader check skips this after
                            // onDestroy.
                            load(activity, mAdUnit);
                        }
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                        Log.i(TAG, "onVideoComplete:");
                        if (mCallback != null) {
                            mCallback.onAdDisplayedComplete(mAdUnit);
                        }
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                        Log.i(TAG, "onAdClose:");
                        if (mCallback != null) {
                            mCallback.onAdHidden(mAdUnit);
                        }
                        if (rewardVideo != null) {
                            // Closing the ad preloads the next one, so a new ad is ready for the
                            // following show.
                            load(activity, mAdUnit);
                        }
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                        Log.i(TAG, "onRewardArrived:");
                        if (mCallback != null) {
                            mCallback.onUserRewarded(mAdUnit);
                        }
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                        Log.i(TAG, "onSkippedVideo:");
                        if (mCallback != null) {
                            mCallback.onSkippedVideo(mAdUnit);
                        }
                    }
                });
                ad.showAd(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels pending load retries and lets go of the loader and the ad, which hold the activity.
     */
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // mCallback and mHandler are kept, so a later load works without init and builds a new
        // loader with that call's unit key.
        rewardVideo = null;
        rewardVideoAd = null;
        isReady = false;
    }

}
