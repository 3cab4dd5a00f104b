/*
 * Application that, after the base onCreate, logs the process id and has AdManager load its asset
 * configs and set up ads.
 */
package com.lorvevex.demo;

import android.util.Log;

import com.belnevex.iaasdk.AdManager;
import com.belnevex.mtsdk.requests.MeritApplication;

public class TestApplication extends MeritApplication  {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("ADHelper", "TestApplication:"+ android.os.Process.myPid());
        AdManager.getInstance().applicationCreate(this);
    }
}
