/*
 * Wraps a game's MeritApiCallback so that success and failure both hide the loading indicator on
 * the stored activity first, then pass the same result or error on unchanged.
 */
package com.belnevex.mtsdk.support;

import android.app.Activity;

import com.belnevex.mtsdk.MeritTool;
import com.belnevex.mtsdk.callbacks.MeritApiCallback;

import org.json.JSONObject;

/**
 * Hands the pay result on to the game's listener, once the loading indicator is gone.
 */
public class PayListener implements MeritApiCallback {
    private final MeritApiCallback listener;
    private final Activity activity;

    public PayListener(MeritApiCallback listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void EyuApiSuccessCallBack(JSONObject result) {
        // The indicator is hidden before the game's callback runs, so it is already gone when that
        // callback starts, and also if it throws.
        MeritTool.hideLoading(activity);
        listener.EyuApiSuccessCallBack(result);
    }

    @Override
    public void EyuApiFailCallBack(Error error) {
        MeritTool.hideLoading(activity);
        listener.EyuApiFailCallBack(error);
    }
}
