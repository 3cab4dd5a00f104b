/*
 * Lists the ad formats, each carrying a fixed label string that getLabel returns; SPLASH is used
 * for app-open ads.
 */
package com.belnevex.iaasdk.commom;

public enum AdFormat {

    BANNER("bannerAd"),

    INTERSTITIAL("interstitialAd"),

    REWARDED("rewardAd"),

    REWARDED_INTERSTITIAL("interReward"),

    NATIVE("nativeAd"),

    /**
     * app open.
     */
    SPLASH("splashAd");

    private final String label;

    AdFormat(String mLabel) {
        this.label = mLabel;
    }

    public String getLabel() {
        return label;
    }

}
