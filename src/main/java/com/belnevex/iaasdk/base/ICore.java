/*
 * Contract an ad network implements: setup goes through applicationCreate and through init, which
 * receives the AdCallback. It loads by AdUnit, shows, hides and checks readiness by AdFormat, and
 * receives the host Activity's lifecycle calls.
 */
package com.belnevex.iaasdk.base;

import android.app.Activity;
import android.app.Application;

import com.belnevex.iaasdk.bean.AdUnit;
import com.belnevex.iaasdk.callback.AdCallback;
import com.belnevex.iaasdk.commom.AdFormat;

/**
 * One ad network behind AdManager.
 */
public interface ICore {

    void applicationCreate(Application application);

    void init(Activity activity, AdCallback callback);

    boolean isInited();

    void loadAd(Activity activity, AdUnit unit);

    void show(Activity activity, AdFormat format);

    void showBanner(Activity activity, AdFormat format, int horizontal_gravity, int vertical_gravity);

    void hide(Activity activity, AdFormat format);

    boolean isReady(AdFormat format);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
