package com.belnevex.iaasdk;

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
 * Holds the ad network (ADHelper), loads the ad config for it and forwards every call to it.
 */
public class AdManager {

    private static AdManager instance;
    private final ICore core = new ADHelper();

    private AdManager() {
    }


    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static AdManager getInstance() {
        // 单例模式：保证只有一个实例对象
        if (instance == null) {
            //防止并发访问，重复创建多个实例对象
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * In the demo, MainActivity calls this in its onCreate, while TestApplication calls
     * applicationCreate earlier in Application.onCreate.
     */
    public void init(Activity activity, AdCallback adCallback) {
        core.init(activity, adCallback);
    }

    /**
     * 在Application中调用
     */
    public void applicationCreate(Application application) {
        AssetConfigLoader.parseConfig(application);
        AssetConfigLoader.parseAdSetting(application);
        core.applicationCreate(application);
    }

    /**
     * 展示广告
     */
    public void show(Activity activity, AdFormat adFormat) {
        core.show(activity, adFormat);
    }

    /**
     * Loads each configured unit that is set to load automatically. In the demo this runs only
     * after a successful login, once the user id is set.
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
    public void showBanner(Activity activity, AdFormat adFormat,int width,int height)
    {
        core.showBanner(activity,adFormat,width,height);
    }
    /**
     * 隐藏广告
     */
    public void hide(Activity activity, AdFormat adFormat) {
        core.hide(activity, adFormat);
    }

    /**
     * 广告是否已准备好
     */
    public boolean isReady(AdFormat adFormat) {
         return core.isReady(adFormat);
    }


    /**
     * Activity周期中添加onStart()
     */
    public void onStart() {
        core.onStart();
    }

    /**
     * Activity周期中添加onStop()
     */
    public void onStop() {
        core.onStop();
    }
    /**
     * Activity周期中添加onPause()
     */
    public void onPause() {
        core.onPause();
    }

    /**
     * Activity周期中添加onResume()
     */
    public void onResume() {
        core.onResume();
    }

    /**
     * Activity周期中添加onDestroy()
     */
    public void onDestroy() {
        core.onDestroy();
    }
}
