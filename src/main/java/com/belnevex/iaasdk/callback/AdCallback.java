/*
 * Gives empty bodies to seven ICallback methods covering authorization and ad display, click,
 * failure, skip and hide events, so a subclass overrides only the events it needs.
 */
package com.belnevex.iaasdk.callback;

import com.belnevex.iaasdk.base.ICallback;
import com.belnevex.iaasdk.bean.AdError;
import com.belnevex.iaasdk.bean.AdUnit;

public abstract class AdCallback implements ICallback {
    @Override
    public void onCompletedAuthorize(AdError meritError) {

    }

    @Override
    public void onUpdateAuthorize(AdError meritError) {

    }

    @Override
    public void onAdDisplayedComplete(AdUnit adUnit) {

    }

    @Override
    public void onAdClicked(AdUnit adUnit) {

    }

    @Override
    public void onAdDisplayFailed(AdUnit adUnit, AdError adError) {

    }

    @Override
    public void onSkippedVideo(AdUnit adUnit) {

    }

    @Override
    public void onAdHidden(AdUnit adUnit) {

    }
}
