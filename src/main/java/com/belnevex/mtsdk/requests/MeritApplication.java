package com.belnevex.mtsdk.requests;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The SDK's Application base class: a game's Application extends it.
 */
public class MeritApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
