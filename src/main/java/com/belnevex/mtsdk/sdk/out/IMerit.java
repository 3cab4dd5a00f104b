/*
 * Interface a store channel implements. It covers setup through applicationInit and init, login,
 * logout, pay, user switch and exit, and forwarding of the host Activity's lifecycle, intent,
 * result and permission callbacks. loginResult and payResult are how the back end's answers reach
 * the channel.
 */
package com.belnevex.mtsdk.sdk.out;

import android.app.Activity;
import android.content.Intent;

import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.belnevex.mtsdk.callbacks.MeritBoolCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * A channel: the store SDK that logs in and pays for the game.
 */
public interface IMerit {

    void applicationInit(Activity mainActivity);

    void init(Activity mainActivity, MeritApiCallback iapiCallBack, String gameId, String gameCode, String platform);

    void login(Activity mainActivity, MeritApiCallback iapiCallBack, boolean isNeedUI, boolean isLandscape);

    void logout(Activity mainActivity, String serverId);

    void Pay(Activity mainActivity, MeritApiCallback iapiCallBack);

    void swithUser(MeritApiCallback iapiCallBack);

    void exit(Activity mainActivity, MeritBoolCallback iSdkCallBack);

    void onCreate(Activity mainActivity);

    void onResume(Activity mainActivity);

    void onRestart(Activity mainActivity);

    void onActivityResult(Activity mainActivity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity mainActivity, Intent intent);

    void onPause(Activity mainActivity);

    void onStop(Activity mainActivity);

    void onDestroy(Activity mainActivity);

    void startWelcomeAnim(Activity activity);

    boolean hadChannelQuitUI();

    String getChannelId();

    /**
     * Receives the back end's answer to a channel login; MeritFactory calls it before the game's
     * success callback.
     */
    void loginResult(JSONObject jsonResult);

    void reportToServer(Activity mainActivity, String event, Map argsMap);

    /**
     * Receives the back end's reply to order creation; MeritFactory calls it right before Pay.
     */
    void payResult(JSONObject jsonResult);

    void onPermissionResponsee(Activity mainActivity, int requestCode, String[] permissions, int[] grantResults);
}
