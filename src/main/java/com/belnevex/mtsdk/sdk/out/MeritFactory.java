/*
 * Single process-wide entry to the channel, which is always a MeritRhImp. login chains the channel
 * login, back-end verification through networkChannelLogin, loginResult and then the game's
 * callback. Pay chains back-end order creation, payResult and then the channel's own Pay.
 * reportToServer sends to the back end first and forwards to the channel only when that call
 * succeeds. The remaining methods pass their calls to the channel unchanged.
 */
package com.belnevex.mtsdk.sdk.out;

import android.app.Activity;
import android.content.Intent;

import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.belnevex.mtsdk.callbacks.MeritBoolCallback;
import com.belnevex.mtsdk.core.base.util.MeritResultUtil;
import com.belnevex.mtsdk.entities.MeritPayModel;
import com.belnevex.mtsdk.net.NetworkApi;
import com.belnevex.mtsdk.sdk.util.MeritCLog;
import com.belnevex.mtsdk.user.UserManager;
import com.belnevex.rhsdk.MeritRhImp;

import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the channel (MeritRhImp) and adds the back end's part to its login, pay and report.
 */
public class MeritFactory {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static MeritFactory instance;
    /**
     * Created together with the factory, so the channel object lives as long as the singleton.
     */
    private final IMerit merit = new MeritRhImp();

    private MeritFactory() {
    }

    public static synchronized MeritFactory getInstance() {
        if (instance == null) {
            instance = new MeritFactory();
        }
        return instance;
    }

    public void init(Activity activity, MeritApiCallback callback, String gameId, String gameCode, String platform) {
        merit.init(activity, callback, gameId, gameCode, platform);
    }

    /**
     * The channel's login request goes to the back end, whose answer goes to the channel and then
     * to the game.
     */
    public void login(final Activity activity, final MeritApiCallback callback, boolean reLogin, boolean fullScreen) {
        // reLogin and fullScreen reach the channel as its isNeedUI and isLandscape flags.
        merit.login(activity, new MeritApiCallback() {
            @Override
            public void EyuApiSuccessCallBack(JSONObject loginRequest) {
                NetworkApi.networkChannelLogin(activity, loginRequest, new MeritApiCallback() {
                    @Override
                    public void EyuApiSuccessCallBack(JSONObject result) {
                        // The channel learns of the verified user before the game does.
                        merit.loginResult(result);
                        callback.EyuApiSuccessCallBack(result);
                    }

                    @Override
                    public void EyuApiFailCallBack(Error error) {
                        // Channel failures and back-end failures reach the game through the same
                        // callback, unchanged.
                        callback.EyuApiFailCallBack(error);
                    }
                });
            }

            @Override
            public void EyuApiFailCallBack(Error error) {
                callback.EyuApiFailCallBack(error);
            }
        }, reLogin, fullScreen);
    }

    /**
     * The order set last (MeritPayModel) is created at the back end, then paid through the channel.
     */
    public void Pay(final Activity activity, final MeritApiCallback callback) {
        // Read once, so the failure branch reports this order's id even if a new model is set in
        // the meantime; the value is null when no order was ever set.
        final MeritPayModel order = MeritPayModel.current;
        NetworkApi.networkCreateOrder(activity, order, new MeritApiCallback() {
            @Override
            public void EyuApiSuccessCallBack(JSONObject result) {
                merit.payResult(result);
                // The channel's Pay starts only after the back end has accepted the order, and its
                // outcome goes straight to the game's callback.
                merit.Pay(activity, callback);
            }

            @Override
            public void EyuApiFailCallBack(Error error) {
                // A creation failure becomes a pay error with code -1, status "payOrderFail" and
                // the back-end Error's message, which is itself JSON text; the order id is "" when
                // there is no order.
                callback.EyuApiFailCallBack(MeritResultUtil.eyuPayError(-1, error.getMessage(), "payOrderFail",
                        order == null ? "" : order.cpOrderId));
            }
        });
    }

    /**
     * The event goes to the back end, then to the channel. Its nickName is the role name.
     */
    public void reportToServer(final Activity activity, final String actionName, final Map paramsMap) {
        // paramsMap must not be null, because get is called on it without a check. A nickName
        // entry of any type is stored as text on UserManager before sending.
        Object roleName = paramsMap.get("nickName");
        if (roleName != null) {
            UserManager.getInstance().roleName = roleName.toString();
        }
        NetworkApi.networkReport(activity, actionName, paramsMap, new MeritApiCallback() {
            @Override
            public void EyuApiSuccessCallBack(JSONObject result) {
                // The channel hears of the event only after the back end has accepted it.
                merit.reportToServer(activity, actionName, paramsMap);
            }

            @Override
            public void EyuApiFailCallBack(Error error) {
                // A failed report is only logged; neither the game nor the channel hears of it.
                MeritCLog.showLogE("report " + actionName + " failed: " + error.getMessage());
            }
        });
    }

    public void exit(Activity activity, MeritBoolCallback callback) {
        merit.exit(activity, callback);
    }

    public void swithUser(MeritApiCallback callback) {
        merit.swithUser(callback);
    }

    public void logout(Activity activity, String serverId) {
        merit.logout(activity, serverId);
    }

    public void startWelcomeAnim(Activity activity) {
        merit.startWelcomeAnim(activity);
    }

    public void onCreate(Activity activity) {
        merit.onCreate(activity);
    }

    public void onResume(Activity activity) {
        merit.onResume(activity);
    }

    public void onPause(Activity activity) {
        merit.onPause(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        merit.onNewIntent(activity, intent);
    }

    public void onPermissionResponsee(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        merit.onPermissionResponsee(activity, requestCode, permissions, grantResults);
    }

    public void onStop(Activity activity) {
        merit.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        merit.onDestroy(activity);
    }

    public void onRestart(Activity activity) {
        merit.onRestart(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        merit.onActivityResult(activity, requestCode, resultCode, data);
    }
}
