/*
 * Connects the SDK's pay choice to the back end. onPay writes the chosen product into the shared
 * RhPayInitBean's data and sends the bean through NetworkApi.networkSdkPay, which answers the
 * game's callback directly. onCancel answers that callback with a pay error instead.
 */
package com.belnevex.mtsdk.support;

import android.app.Activity;

import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.belnevex.mtsdk.core.base.bean.RhPayInitBean;
import com.belnevex.mtsdk.core.base.util.MeritResultUtil;
import com.belnevex.mtsdk.net.NetworkApi;

/**
 * The SDK's own pay: the choice made in PayDialog goes to the back end, its answer to the game.
 */
public class PayUiListener {
    private final Activity activity;
    private final RhPayInitBean rhPayInitBean;
    private final MeritApiCallback listener;

    public PayUiListener(Activity activity, RhPayInitBean rhPayInitBean, MeritApiCallback listener) {
        this.activity = activity;
        this.rhPayInitBean = rhPayInitBean;
        this.listener = listener;
    }

    public void onPay(String product) {
        // The product is written into the caller's bean itself, so it goes out with the bean's
        // other pay fields.
        rhPayInitBean.data.put("product", product);
        NetworkApi.networkSdkPay(activity, rhPayInitBean, listener);
    }

    public void onCancel() {
        // The payCancel label is what the game sees as payStatus; PagesTest cancels the pay dialog
        // and expects it.
        listener.EyuApiFailCallBack(MeritResultUtil.eyuPayError(-1, "取消购买", "payCancel", ""));
    }
}
