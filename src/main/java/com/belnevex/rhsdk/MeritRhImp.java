/*
 * Connects the IMerit channel interface to the Xiaomi game center SDK through MiCommplatform,
 * turning its numeric result codes into MeritApiCallback success or failure calls. Login builds an
 * RhLoginBean holding the Xiaomi uid and session. Payment depends on an order that payResult must
 * first decode from a server response into rhXiaoOrderBean, so payResult has to run before Pay.
 * The callback stored by swithUser is later fired by logout. Most lifecycle hooks only log or
 * record the current activity.
 */
package com.belnevex.rhsdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.belnevex.mtsdk.MeritTool;
import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.belnevex.mtsdk.callbacks.MeritBoolCallback;
import com.belnevex.iaasdk.entity.bean.ResponseEntity;
import com.belnevex.mtsdk.core.base.bean.RhLoginBean;
import com.belnevex.iaasdk.entity.bean.UserBean;
import com.belnevex.iaasdk.entity.reponse.ApiResponseFactory;
import com.belnevex.mtsdk.core.base.util.GsonUtil;
import com.belnevex.mtsdk.core.base.util.MeritErrorUtil;
import com.belnevex.mtsdk.core.base.util.MeritResultUtil;
import com.belnevex.mtsdk.sdk.out.IMerit;
import com.belnevex.rhsdk.bean.RhXiaoOrderBean;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MeritRhImp implements IMerit {
    public static String TAG = "MeritRhImp";
    private Activity mActivity;
    /**
     * Order data for the next payment; only payResult assigns it, and a failed or unsuccessful
     * response leaves the previous value in place.
     */
    private RhXiaoOrderBean rhXiaoOrderBean;
    /**
     * Stored by swithUser and notified only from logout.
     */
    private MeritApiCallback swithCallBack;
    /**
     * Replaced on every Pay call, so the SDK result handler reports to whichever callback started
     * the latest payment.
     */
    private MeritApiCallback apiPayCallBack;

    @Override
    public void applicationInit(Activity mainActivity) {

    }

    /**
     * Calls back success at once with an empty JSON object; no SDK setup happens here.
     */
    @Override
    public void init(Activity mainActivity, MeritApiCallback iapiCallBack, String gameId, String gameCode, String platform) {
        Log.i(TAG, "init");
        this.mActivity = mainActivity;
        if (iapiCallBack != null) {
            iapiCallBack.EyuApiSuccessCallBack(new JSONObject());
        }
    }

    @Override
    public void login(final Activity mainActivity, final MeritApiCallback iapiCallBack, boolean isNeedUI, boolean isLandscape) {
        Log.i(TAG, "login");
        this.mActivity = mainActivity;
        // User agreement is signalled to the SDK before login is requested on each call.
        MiCommplatform.getInstance().onUserAgreed(mActivity);
        MiCommplatform.getInstance().miLogin(mActivity, new OnLoginProcessListener() {
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case 0:
                        Log.i(TAG, " finishLoginProcess " + accountInfo.getUid() + " " + accountInfo.getNikename() + " " + accountInfo.getSessionId());
                        // Uid and session id go into login_params under login_type "xiaomi" and
                        // are serialised through Gson into the JSON given to the success callback.
                        HashMap<Object, Object> login_params = new HashMap<Object, Object>();
                        login_params.put("uid", accountInfo.getUid());
                        login_params.put("session", accountInfo.getSessionId());

                        RhLoginBean loginBean = new RhLoginBean().create(mActivity);
                        loginBean.user = new UserBean();
                        loginBean.data.login_type = "xiaomi";
                        loginBean.data.login_params = login_params;
                        try {
                            JSONObject jsonObject = new JSONObject(GsonUtil.toJson(loginBean));
                            iapiCallBack.EyuApiSuccessCallBack(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.i(TAG, " finishLoginProcess " + e.getMessage());
                        }
                        break;
                    // Cancellation (-12) fails without a toast; -102, -18006 and every other
                    // non-zero code also show a toast containing the code.
                    case -12:
                        iapiCallBack.EyuApiFailCallBack(MeritErrorUtil.eyubuildError(-12, "取消登录", 0, ""));
                        break;
                    case -102:
                        MeritTool.toast(mainActivity, "小米登录失败 错误码:" + code, false);
                        iapiCallBack.EyuApiFailCallBack(MeritErrorUtil.eyubuildError(code, "登录失败", 0, ""));
                        break;
                    case -18006:
                        MeritTool.toast(mainActivity, "小米登录失败 错误码:" + code, false);
                        iapiCallBack.EyuApiFailCallBack(MeritErrorUtil.eyubuildError(-18006, "登录操作正在进\u2f8f中", 0, ""));
                        break;
                    default:
                        MeritTool.toast(mainActivity, "小米登录失败 错误码:" + code, false);
                        iapiCallBack.EyuApiFailCallBack(MeritErrorUtil.eyubuildError(code, "小米登录失败 错误码:" + code, 0, ""));
                        break;
                }
            }
        });
    }

    /**
     * Ignores both arguments; it only parses the message from a code 1 "SUCCESS" error object as
     * JSON and passes it to the switch callback, dropping any exception.
     */
    @Override
    public void logout(final Activity mainActivity, final String serverId) {
        if (swithCallBack != null) {
            try {
                swithCallBack.EyuApiSuccessCallBack(new JSONObject(MeritErrorUtil.eyubuildError(1, "SUCCESS", 0, "").getMessage()));
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public void Pay(final Activity mainActivity, final MeritApiCallback iapiCallBack) {
        Log.i(TAG, "Pay");
        this.apiPayCallBack = iapiCallBack;
        // With no order from payResult, the payment fails with code -1 and status "payOrderFail"
        // and the SDK is never called.
        if (rhXiaoOrderBean == null) {
            MeritTool.toast(mainActivity, "获取接口失败，请重新进入游戏", false);
            if (this.apiPayCallBack != null) {
                this.apiPayCallBack.EyuApiFailCallBack(MeritResultUtil.eyuPayError(-1, "获取接口数据失败，请重新进入游戏", "payOrderFail", ""));
            }
            return;
        }
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(rhXiaoOrderBean.cpOrderId);
        miBuyInfo.setCpUserInfo(rhXiaoOrderBean.cpUserInfo);
        miBuyInfo.setProductCode(rhXiaoOrderBean.productCode);
        miBuyInfo.setCount(rhXiaoOrderBean.count);
        // Order id, user info, product code and count all come unchanged from the stored order
        // bean.
        MiCommplatform.getInstance().miUniPay(mainActivity, miBuyInfo, new OnPayProcessListener() {
            public void finishPayProcess(int code) {
                String msg = "购买失败";
                switch (code) {
                    case -18004:
                        msg = "取消购买";
                        break;
                    case -18003:
                        msg = "购买失败";
                        break;
                    case -18006:
                        msg = "操作正在执\u2f8f";
                        break;
                    case 0:
                        msg = "购买成功";
                        apiPayCallBack.EyuApiSuccessCallBack(new JSONObject());
                        break;
                }

                // Every non-zero code fails with the stored cpOrderId; for example -18006 gives
                // its own message with status "payFail", -18004 gives "payCancel", and a code not
                // listed keeps the default failure message.
                if (code != 0) {
                    String orderId = "";
                    if (rhXiaoOrderBean != null) {
                        orderId = rhXiaoOrderBean.cpOrderId;
                    }
                    if (code == -18004) {
                        apiPayCallBack.EyuApiFailCallBack(MeritResultUtil.eyuPayError(code, msg, "payCancel", orderId));
                    } else {
                        apiPayCallBack.EyuApiFailCallBack(MeritResultUtil.eyuPayError(code, msg, "payFail", orderId));
                    }
                }
            }
        });
    }

    /**
     * Only stores the callback; the actual switch is reported when logout runs.
     */
    @Override
    public void swithUser(MeritApiCallback iapiCallBack) {
        this.swithCallBack = iapiCallBack;
    }

    /**
     * Only code 10001 from the SDK exit prompt kills the process; any other code returns with the
     * app still running.
     */
    @Override
    public void exit(final Activity mainActivity, final MeritBoolCallback iSdkCallBack) {
        MiCommplatform.getInstance().miAppExit(mainActivity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    @Override
    public void onCreate(Activity mainActivity) {
        Log.i(TAG, "onCreate");
        mActivity = mainActivity;
    }

    @Override
    public void onResume(Activity mainActivity) {
        Log.i(TAG, "onResume");
    }

    @Override
    public void onRestart(Activity mainActivity) {
        Log.i(TAG, "onRestart");
    }

    @Override
    public void onActivityResult(Activity mainActivity, int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult ");

    }

    @Override
    public void onNewIntent(Activity mainActivity, Intent intent) {
        Log.i(TAG, "onNewIntent");
        this.mActivity = mainActivity;
    }

    @Override
    public void onPause(Activity mainActivity) {
        Log.i(TAG, "onPause");
    }

    @Override
    public void onStop(Activity mainActivity) {
        Log.i(TAG, "onStop");
    }

    @Override
    public void onDestroy(Activity mainActivity) {
        Log.i(TAG, "onDestroy");
    }

    @Override
    public void startWelcomeAnim(Activity activity) {

    }

    /**
     * Returning false tells callers the channel has no exit UI of its own.
     */
    @Override
    public boolean hadChannelQuitUI() {
        return false;
    }

    @Override
    public String getChannelId() {
        return null;
    }

    @Override
    public void loginResult(JSONObject jsonResult) {
        Log.i(TAG, "loginResult " + jsonResult.toString());
    }

    @Override
    public void reportToServer(Activity mainActivity, String event, Map argsMap) {

    }

    /**
     * The response is checked through ApiResponseFactory, and on success its data field is read as
     * JSON text into RhXiaoOrderBean for the next Pay call.
     */
    @Override
    public void payResult(JSONObject jsonResult) {
        try {
            ResponseEntity entity = ApiResponseFactory.handleResponse(jsonResult);
            if (entity.isSuccess()) {
                rhXiaoOrderBean = GsonUtil.getGson().fromJson(entity.data.toString(), RhXiaoOrderBean.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPermissionResponsee(Activity mainActivity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
