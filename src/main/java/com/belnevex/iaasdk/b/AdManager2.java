package com.belnevex.iaasdk.b;

import android.app.Activity;
import android.app.Application;

import com.belnevex.iaasdk.ad.ADHelper;
import com.belnevex.iaasdk.base.ICore;
import com.belnevex.iaasdk.bean.AdUnit;
import com.belnevex.iaasdk.callback.AdCallback;
import com.belnevex.iaasdk.commom.AdFormat;
import com.belnevex.iaasdk.config.AppConfig;
import com.belnevex.iaasdk.config.AssetConfigLoader;

/**
 * Holds the ad network (ADHelper) and loads the ad config for it.
 */
public class AdManager2 {

    private static AdManager2 instance;
    private final ICore core = new ADHelper();

    private AdManager2() {
    }

    public static synchronized AdManager2 getInstance() {
        if (instance == null) {
            instance = new AdManager2();
        }
        return instance;
    }

    public void applicationCreate(Application application) {
        AssetConfigLoader.parseConfig(application);
        AssetConfigLoader.parseAdSetting(application);
        core.applicationCreate(application);
    }

    public void init(Activity activity, AdCallback adCallback) {
        core.init(activity, adCallback);
    }

    /**
     * Loads each configured unit that is set to load automatically.
     */
    public void loadAd(Activity activity) {
        if (AppConfig.adUnits == null) {
            return;
        }
        for (Object unit : AppConfig.adUnits) {
            if (((AdUnit) unit).isAuto()) {
                core.loadAd(activity, (AdUnit) unit);
            }
        }
    }

    public void show(Activity activity, AdFormat adFormat) {
        core.show(activity, adFormat);
    }

    public void showBanner(Activity activity, AdFormat adFormat, int width, int height) {
        core.showBanner(activity, adFormat, width, height);
    }

    public void hide(Activity activity, AdFormat adFormat) {
        core.hide(activity, adFormat);
    }

    public boolean isReady(AdFormat adFormat) {
        return core.isReady(adFormat);
    }

    public void onStart() {
        core.onStart();
    }

    public void onStop() {
        core.onStop();
    }

    public void onPause() {
        core.onPause();
    }

    public void onResume() {
        core.onResume();
    }

    public void onDestroy() {
        core.onDestroy();
    }
}
