/*
 * Static facade that a game calls for init, login, payment, web pages, event reporting and
 * forwarding Activity lifecycle calls. Most methods log through MeritCLog and then hand off to the
 * MeritFactory singleton, NetworkApi, WebPageOpener or FloatManager. Shared static state covers
 * two click timestamps, which drop repeated pay and activity-page calls made within 2 seconds, and
 * gameActivity, which onCreate sets and onNewIntent and onActivityResult read. onCreate therefore
 * has to run before those two for them to pass a non-null Activity. inSideLogin picks a login
 * route from values saved in preferences.
 */
package com.belnevex.mtsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.belnevex.mtsdk.support.OpenWebTask;
import com.belnevex.mtsdk.support.PayDialog;
import com.belnevex.mtsdk.support.PayListener;
import com.belnevex.mtsdk.support.PayUiListener;
import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.belnevex.mtsdk.callbacks.MeritBoolCallback;
import com.belnevex.mtsdk.core.base.bean.RhPayInitBean;
import com.belnevex.mtsdk.net.NetworkApi;
import com.belnevex.mtsdk.user.UserManager;
import com.belnevex.mtsdk.requests.NetWorkConst;
import com.belnevex.mtsdk.sdk.out.MeritFactory;
import com.belnevex.mtsdk.sdk.plugin.point.FloatManager;
import com.belnevex.mtsdk.sdk.util.MeritCLog;
import com.belnevex.mtsdk.web.WebPageOpener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class GameSDKApi {
    /**
     * Time in ms of the last accepted onPay call; it starts at 0, so the first call always passes
     * the 2-second check.
     */
    public static long firstClickTime; //上一次点击(激活)事件的时间
    /**
     * This is also written when openActivityWeb then skips the page because of a null activity or
     * an empty url.
     */
    public static long webClickTime; //上一次打开活动页面的时间
    /**
     * volatile, so a value stored by onCreate on one thread is seen by onNewIntent and
     * onActivityResult on another; it is null until onCreate runs.
     */
    public static volatile Activity gameActivity;

    public static MeritApiCallback loginApiCallback;
    public static boolean isDebug; //set before init: the SDK's info log lines
    public static boolean isNeedLoading; //the loading indicator while network calls run



    /**
     * 支付中心部分
     */
    public static void onPay(Activity activity, MeritApiCallback payListener) {
        MeritCLog.showLogI("===>>onPay===>");
        long currentTime = System.currentTimeMillis();
        // Drops calls made less than 2000 ms after the last accepted one without calling
        // payListener; for example, after a call accepted at 10000, a call at 11500 is dropped,
        // while one at 12000 passes because 2000 is not below 2000.
        if (currentTime - firstClickTime < 2000) {
            return;
        }
        // Only accepted calls move the timestamp, so a burst of dropped taps does not extend the
        // window.
        firstClickTime = currentTime;
        // The game's callback is wrapped, together with the activity, in a PayListener before the
        // factory starts payment.
        MeritFactory.getInstance().Pay(activity, new PayListener(payListener, activity));
    }

    public static void handlePayUI(Activity activity, MeritApiCallback listener, String amount, String unitId, RhPayInitBean rhPayInitBean, JSONArray products) {
        MeritCLog.showLogI("===>>handlePUI<<===");
        MeritTool.hideLoading(activity);
        // amount must be a decimal string: Double.valueOf throws NumberFormatException for text
        // such as "abc" and NullPointerException for null, before any dialog exists.
        PayDialog payDialog = new PayDialog(activity).setData(Double.valueOf(amount), 0.0).setListener(new PayUiListener(activity, rhPayInitBean, listener));
        payDialog.products = products;
        payDialog.show();
    }


    /**
     * 默认初始化，主要是app_id和signkey
     */
    public static void init(Activity activity,
                            MeritApiCallback callback,
                            String gameId,
                            String gameCode,
                            String signKey,
                            String platform) {
        // The key is stored before it is checked, so even an empty key overwrites
        // NetWorkConst.KSignKey.
        NetWorkConst.KSignKey = signKey;
        if (TextUtils.isEmpty(signKey)) {
            MeritCLog.showLogE("传入的游戏gameSign错误,主动断掉进程,请检查配置");
            // An empty or null signKey ends the whole process with System.exit(0); the callback is
            // never called.
            System.exit(0);
            return;
        }
        init(activity, callback, gameId, gameCode, platform);
    }

    /**
     * 初始化
     */
    public static void init(Activity activity,
                            MeritApiCallback callback,
                            String gameId,
                            String gameCode,
                            String platform) {
        MeritCLog.initLog();
        MeritCLog.showLogI("===>>init===>callback is null:" + (callback == null) +
                " ==>gameId:" + gameId +
                "  ==>gameCode:" + gameCode +
                "  ==>platform:" + platform);
        // Parameters are only logged and passed on, with no checks here.
        MeritFactory.getInstance().init(activity, callback, gameId, gameCode, platform);
    }


    /**
     * 通用登录
     */
    public static void login(Activity activity,
                             MeritApiCallback callback,
                             boolean reLogin,
                             boolean fullScreen) {
        Log.i(NetWorkConst.EYUTAG, "ptLogin");

        MeritCLog.showLogI("===>>login===>isNeed:" + reLogin + "  ===>landscape" + fullScreen);
        MeritFactory.getInstance().login(activity, callback, reLogin, fullScreen);
    }


    /**
     * 自动登录
     */
    public static void inSideLogin(Activity activity, MeritApiCallback apiCallback) {
        MeritCLog.showLogI("===>>inSideLogin===>callback is null:" + (apiCallback == null));

        // Blankj SPUtils returns an empty string for a missing key, so when nothing was saved
        // every tag check below fails, and the guest branch or the dialog decides.
        String type = SPUtils.getInstance().getString(NetWorkConst.KSharedPreferences_LASTLOGINTYPE);//获取上一次登录类型

        String account = SPUtils.getInstance().getString(NetWorkConst.kEYU_ACCOUNT);//获取上一次登录的账号
        String pwd = SPUtils.getInstance().getString(NetWorkConst.kEYU_PASSWORD);//获取上一次登录的密码
        String token = SPUtils.getInstance().getString(NetWorkConst.kEYU_USER_TOKEN);
        // deviceCode comes from MeritTool; the guest branch needs it together with a saved token.
        String deviceCode = MeritTool.getUserLoginName();

        MeritCLog.showLogI("type is :" + type);
        // ACPW is the only branch that uses the account-and-password request, with login type "1".
        if (type.equals("ACPW")) {//账号密码登录
            NetworkApi.networkWithAccountLogin(activity, account, pwd, token, "1", apiCallback);
        } else if (type.equals("MOBI")) {//手机号登录
            // MOBI and one_click_chuanglan both send type "2"; only MOBI passes the saved pwd,
            // while the other passes an empty string in that place.
            NetworkApi.networkWithregLoginByCode(activity, account, "", token,
                    "2", deviceCode, pwd, apiCallback);
        } else if (type.equals("one_click_chuanglan")) {//创蓝一键登录
            NetworkApi.networkWithregLoginByCode(activity, account, "", token,
                    "2", deviceCode, "", apiCallback);
        } else if (type.equals("DYAPP")) {//抖音登录
            // DYAPP and WXAPP pass their own tag as the type and no pwd.
            NetworkApi.networkWithregLoginByCode(activity, account, "", token,
                    "DYAPP", deviceCode, "", apiCallback);
        } else if (type.equals("WXAPP")) {//微信登录
            NetworkApi.networkWithregLoginByCode(activity, account, "", token,
                    "WXAPP", deviceCode, "", apiCallback);
        } else if (!TextUtils.isEmpty(deviceCode) && !TextUtils.isEmpty(token)) {//游客登录
            // With no recognised tag, a guest login needs both deviceCode and the saved token to
            // be non-empty; for example, type "", token "t1" and deviceCode "d1" take this branch,
            // while an empty token falls through to the dialog.
            NetworkApi.networkWithregLoginByCode(activity, "", "", token,
                    "GUEST", deviceCode, "", apiCallback);
        } else {//弹出登录界面
            // The fallback starts the interactive login flow with the same callback.
            customerLogin(activity, apiCallback);
        }
    }


    /**
     * 账号密码登录弹窗
     */
    public static void customerLogin(Activity activity, MeritApiCallback apiCallback) {
        MeritCLog.showLogI("===>>customerLogin===>callback is null" + (apiCallback == null));
        NetworkApi.networkWithCustomer(activity, apiCallback);
    }

    /**
     * 退出游戏
     */
    public static void exit(Activity activity, MeritBoolCallback iBooleanCallBack) {
        MeritCLog.showLogI("===>>exit===exitlistener is null:" + (iBooleanCallBack == null));
        MeritFactory.getInstance().exit(activity, iBooleanCallBack);
    }


    /**
     * 显示浮标
     */
    public static void showFloatingWindow(Activity activity) {
        MeritCLog.showLogI("===>>showFloatingWindow<<===");
        // The floating icon is shown by initialising FloatManager with this activity.
        FloatManager.getInstance().init(activity);
    }

    public static void hideFloatingWindow() {
        MeritCLog.showLogI( "===>>hideFloatingWindow<<===");
    }

    /**
     * 切换账号
     */
    public static void swithUser(MeritApiCallback apiCallBack) {
        MeritCLog.showLogI("===>>swithUser===iapiCallBack is null:" + (apiCallBack == null));
        MeritFactory.getInstance().swithUser(apiCallBack);
    }


    /**
     * 登出，没有回调，引擎需要自己调用
     */

    public static void logout(Activity activity, String serverId) {
        MeritCLog.showLogI("===>>logout===" + serverId);
        MeritFactory.getInstance().logout(activity, serverId);
    }

    public static String getUserUid() {
        // Reads the user id saved in the default SPUtils preferences; no network call is made.
        return SPUtils.getInstance().getString(NetWorkConst.kEYU_USER_ID);
    }

    /**
     * 上报事件
     */
    public static void reportToServer(Activity activity, String actionName, Map paramsMap) {
        // paramsMap.toString() runs for the log line first, so a null map throws
        // NullPointerException and nothing is reported.
        MeritCLog.showLogI(String.format("===>>reportToServer===>eventName:%s ===>eventValues：%s", actionName, paramsMap.toString()));
        MeritFactory.getInstance().reportToServer(activity, actionName, paramsMap);
    }


    /**
     * 游戏内需要展示h5页面
     */
    public static void getActivityConfig(Activity activity, HashMap createHashMapParam, MeritApiCallback apiCallback) {
        MeritCLog.showLogI("===>>getActivityConfig===callback is null:" + (apiCallback == null));
        NetworkApi.networkH5JumpConfig(activity, createHashMapParam, apiCallback);
    }

    /**
     * 打开活动页面，2秒内重复点击忽略
     */
    public static void openActivityWeb(Activity activity, String url, boolean inAppBrowser) {
        MeritCLog.showLogI("===>>openActivityWeb===url:" + url + "  === inAppBrowser" + inAppBrowser);
        // Same 2000 ms debounce as onPay, but with its own timestamp, so a pay tap does not block
        // a web open.
        if (System.currentTimeMillis() - webClickTime < 2000) {
            return;
        }
        // The timestamp is written before the activity and url checks, so a rejected call with an
        // empty url still blocks a valid one for the next 2 seconds.
        webClickTime = System.currentTimeMillis();
        if (activity != null && !TextUtils.isEmpty(url)) {
            // The page opens through runOnUiThread, so callers do not have to be on the main
            // thread.
            activity.runOnUiThread(new OpenWebTask(inAppBrowser, activity, url));
        }
    }

    /**
     * 打开指定url
     */
    public static void openPurposeUrl(Activity activity, String url, boolean inAPP) {
        MeritCLog.showLogI("===>>openPurposeUrl<<===");
        WebPageOpener.open(activity, url, inAPP);
    }


    public static void openWebviewPage(Activity activity) {
        MeritCLog.showLogI("===>>openEyuWebviewPage<<===");
        // The URL comes from MeritTool, is logged at error level under EYUTAG, and is then opened
        // in-app.
        String h5url = MeritTool.getH5url(activity);
        Log.e(NetWorkConst.EYUTAG, h5url);
        GameSDKApi.openPurposeUrl(activity, h5url, true);
    }

    /**
     * 打开第三方
     */
    public static void openCustomPage(Context ctx, String roleid, String roleName, String serverId, String vipLevel, boolean inAPP) {

        MeritCLog.showLogI("===>>openCustomPage===>roleId:" + roleid + "  ===>roleName：" + roleName +
                "  ===>sid:" + serverId + "  ===>lang:" + vipLevel + "  ===>inapp:" +
                inAPP);
        // With an empty roleName the saved account name is used; otherwise the name comes from
        // UserManager's roleName field, not from the argument, and roleid, serverId, vipLevel and
        // inAPP reach only the log line.
        String useName = TextUtils.isEmpty(roleName) ? SPUtils.getInstance().getString(NetWorkConst.kEYU_ACCOUNT) : UserManager.getInstance().roleName;
        // Opens WebPageOpener.rcUrl with MeritTool's UUID and the name chosen above.
        WebPageOpener.openbyUrl(ctx, MeritTool.getUUID(ctx), useName, WebPageOpener.rcUrl);
    }

    /**
     * 打开常见问题
     */
    public static void openFAQPage(Activity ctx, String roleid, String roleName, String serverId, String vipLevel, boolean inAPP) {
        MeritCLog.showLogI("===>>openFAQPage===>roleId:" + roleid + "  ===>roleName：" + roleName +
                "  ===>sid:" + serverId + "  ===>lang:" + vipLevel + "  ===>inapp:" +
                inAPP);
        // Unlike openCustomPage, every argument is passed on, plus the fixed page tag "faq".
        WebPageOpener.openFAQPage(ctx, roleid, roleName, serverId, vipLevel, inAPP,"faq");
    }


    /**
     * 隐私协议
     */
    public static String getPrivacyUrl() {
        MeritCLog.showLogI( "===>>getPrivacyUrl===>");

        // Returns whatever NetWorkConst holds at call time; nothing is fetched.
        return NetWorkConst.KPrivacyURL;
    }

    /**
     * 用户协议
     */
    public static String getProtocolUrl() {
        MeritCLog.showLogI( "===>>getProtocolUrl===>");

        return NetWorkConst.KProtocolURL;
    }

    /*===============启动部分===============*/

    /**
     * 开机动画
     */
    public static void startWelcome(Activity activity) {
        MeritCLog.showLogI("===>>startWelcome===");
        MeritFactory.getInstance().startWelcomeAnim(activity);
    }


    /*===============Activity生命周期部分===============*/
    public static void onCreate(Activity activity) {
        MeritCLog.showLogI("===>>OnCreate<<===");
        // Stored before forwarding, so onNewIntent and onActivityResult, which receive no
        // Activity, can use it later.
        gameActivity = activity;
        MeritFactory.getInstance().onCreate(activity);
    }

    public static void onResume(Activity activity) {
        MeritCLog.showLogI( "===>>OnResume<<===");
        MeritFactory.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        MeritCLog.showLogI("===>>onPause<<===");
        MeritFactory.getInstance().onPause(activity);
    }

    public static void onNewIntent(Intent intent) {
        MeritCLog.showLogI( "===>>onIntent<<===");
        // Uses the Activity saved by onCreate, which is null if onCreate was never called.
        MeritFactory.getInstance().onNewIntent(gameActivity, intent);

    }


    public static void onPermissionResponse(Activity activity, int requestCode, String[] permission, int[] grantResult) {
        MeritCLog.showLogI( "===>>OnPermissionResponse===requestCode:" + requestCode);
        MeritFactory.getInstance().onPermissionResponsee(activity, requestCode, permission, grantResult);
    }


    public static void onStop(Activity activity) {
        MeritCLog.showLogI("===>>OnStop<<===");
        MeritFactory.getInstance().onStop(activity);
    }

    public static void onDestory(Activity activity) {
        // Spelled onDestory here but forwards to the factory's onDestroy.
        MeritCLog.showLogI( "===>>OnDestory<<===");
        MeritFactory.getInstance().onDestroy(activity);
    }


    public static void onRestart(Activity activity) {
        MeritCLog.showLogI("===>>OnRestart<<===");
        MeritFactory.getInstance().onRestart(activity);
    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        MeritCLog.showLogI("===>>onActivityResult===requestCode:" + requestCode +
                " === resultCode:" + resultCode);
        // Like onNewIntent, this relies on gameActivity having been set by onCreate.
        MeritFactory.getInstance().onActivityResult(gameActivity, requestCode, resultCode, data);
    }


}
