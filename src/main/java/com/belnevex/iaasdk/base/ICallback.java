/*
 * Listener for ad events: the authorization callbacks carry only an AdError, and each ad event
 * carries the AdUnit it concerns, plus an AdError when it reports a failure.
 */
package com.belnevex.iaasdk.base;

import com.belnevex.iaasdk.bean.AdError;
import com.belnevex.iaasdk.bean.AdUnit;

public interface ICallback {

    void onCompletedAuthorize(AdError adError);

    void onUpdateAuthorize(AdError adError);

    void onAdLoaded(AdUnit adUnit);

    void onAdLoadFailed(AdUnit adUnit, AdError adError);

    void onAdDisplayed(AdUnit adUnit);

    void onAdDisplayFailed(AdUnit adUnit, AdError adError);

    void onAdDisplayedComplete(AdUnit adUnit);

    void onAdClicked(AdUnit adUnit);

    void onUserRewarded(AdUnit adUnit);

    void onSkippedVideo(AdUnit adUnit);

    void onAdHidden(AdUnit adUnit);
}
