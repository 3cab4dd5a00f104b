package com.belnevex.mtsdk.core.base.bean;

import android.content.Context;

import com.belnevex.iaasdk.entity.bean.BaseDataRequest;

/**
 * The SDK's own pay request; PayUiListener adds the player's choice to data.
 */
public class RhPayInitBean extends BaseDataRequest {

    @Override
    public RhPayInitBean create(Context context) {
        super.create(context);
        return this;
    }
}
