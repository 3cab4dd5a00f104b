package com.belnevex.iaasdk;

import android.app.Activity;
import android.app.Application;

import com.belnevex.iaasdk.b.AdManager2;
import com.belnevex.iaasdk.callback.AdCallback;
import com.belnevex.iaasdk.commom.AdFormat;

/**
 * Facade that holds no state and forwards every call to AdManager2.getInstance().
 */
public class AdManager {

    private static AdManager instance;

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
        AdManager2.getInstance().init(activity, adCallback);
    }

    /**
     * 在Application中调用
     */
    public void applicationCreate(Application application) {AdManager2.getInstance().applicationCreate(application);}

    /**
     * 展示广告
     */
    public void show(Activity activity, AdFormat adFormat) {
        AdManager2.getInstance().show(activity, adFormat);
    }

    /**
     * In the demo this runs only after a successful login, once the user id is set.
     */
    public void loadAd(Activity activity) {
        AdManager2.getInstance().loadAd(activity);
    }
    public void showBanner(Activity activity, AdFormat adFormat,int width,int height)
    {
        AdManager2.getInstance().showBanner(activity,adFormat,width,height);
    }
    /**
     * 隐藏广告
     */
    public void hide(Activity activity, AdFormat adFormat) {
        AdManager2.getInstance().hide(activity, adFormat);
    }

    /**
     * 广告是否已准备好
     */
    public boolean isReady(AdFormat adFormat) {
         return AdManager2.getInstance().isReady(adFormat);
    }


    /**
     * Activity周期中添加onStart()
     */
    public void onStart() {
        AdManager2.getInstance().onStart();
    }

    /**
     * Activity周期中添加onStop()
     */
    public void onStop() {
        AdManager2.getInstance().onStop();
    }
    /**
     * Activity周期中添加onPause()
     */
    public void onPause() {
        AdManager2.getInstance().onPause();
    }

    /**
     * Activity周期中添加onResume()
     */
    public void onResume() {
        AdManager2.getInstance().onResume();
    }

    /**
     * Activity周期中添加onDestroy()
     */
    public void onDestroy() {
        AdManager2.getInstance().onDestroy();
    }
}
