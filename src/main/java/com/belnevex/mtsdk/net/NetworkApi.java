/*
 * Each public call builds a JSON body and passes it to post together with a callback made by
 * answer. The body comes either from request, which wraps key-value pairs in a BaseDataRequest, or
 * from a prepared object. post runs the HTTP exchange on a new thread while the shared loading
 * dialog shows, then returns to the main thread. answer then sorts the reply into success or an
 * Error through ApiResponseFactory. Login calls wrap the game's callback in saveLogin, which
 * writes the token and uid to the SPUtils store before the game hears of success; typed logins
 * also store the type, account and password there.
 */
package com.belnevex.mtsdk.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.belnevex.iaasdk.callback.NetCallback;
import com.belnevex.iaasdk.entity.bean.BaseDataRequest;
import com.belnevex.iaasdk.entity.bean.ResponseEntity;
import com.belnevex.iaasdk.entity.reponse.ApiResponseFactory;
import com.belnevex.iaasdk.entity.reponse.BaseResponse;
import com.belnevex.mtsdk.MeritTool;
import com.belnevex.mtsdk.activity.ResourceUtil;
import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.belnevex.mtsdk.core.base.util.GsonUtil;
import com.belnevex.mtsdk.core.base.bean.RhPayInitBean;
import com.belnevex.mtsdk.core.base.util.MeritErrorUtil;
import com.belnevex.mtsdk.core.base.util.MeritResultUtil;
import com.belnevex.mtsdk.entities.MeritPayModel;
import com.belnevex.mtsdk.requests.NetWorkConst;
import com.blankj.utilcode.util.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's calls to its back end: each posts a request as JSON off the main thread and answers on
 * the main thread.
 */
public class NetworkApi {

    /**
     * Account and password login; a success stores the login for inSideLogin (type ACPW).
     */
    public static void networkWithAccountLogin(Activity activity, String account, String pwd, String token, String type, MeritApiCallback callback) {
        // The login type stored is always "ACPW", whatever type string is sent to the back end;
        // the dialog in networkWithCustomer sends type "1".
        post(activity, "/user/login", request(activity, "account", account, "password", pwd, "token", token, "type", type),
                answer(saveLogin("ACPW", account, pwd, callback)));
    }

    /**
     * Login by phone code, third-party type or guest device code; a success stores the type given.
     */
    public static void networkWithregLoginByCode(Activity activity, String account, String code, String token, String type,
                                                 String deviceCode, String pwd, MeritApiCallback callback) {
        // The same type string that goes to the back end is also the one saveLogin stores on
        // success.
        post(activity, "/user/loginByCode", request(activity, "account", account, "code", code, "token", token, "type", type,
                "device_code", deviceCode, "password", pwd), answer(saveLogin(type, account, pwd, callback)));
    }

    /**
     * Shows the account and password login dialog; a login that succeeds closes it.
     */
    public static void networkWithCustomer(final Activity activity, final MeritApiCallback callback) {
        // Style, layout and view ids are resolved by name at run time, so the host app must
        // provide eyu_base_Dialog, merit_dialog_login and the ids account, password and login; a
        // name that is not found resolves to 0.
        final Dialog dialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "eyu_base_Dialog"));
        dialog.setContentView(ResourceUtil.getLayoutId(activity, "merit_dialog_login"));
        final EditText account = dialog.findViewById(ResourceUtil.getId(activity, "account"));
        final EditText password = dialog.findViewById(ResourceUtil.getId(activity, "password"));
        // Each tap reads both fields again and sends them with an empty token and type "1".
        dialog.findViewById(ResourceUtil.getId(activity, "login")).setOnClickListener(v ->
                networkWithAccountLogin(activity, account.getText().toString(), password.getText().toString(), "", "1",
                        new MeritApiCallback() {
                            @Override
                            public void EyuApiSuccessCallBack(JSONObject result) {
                                // Only a success closes the dialog; on failure the dialog stays
                                // open for another try, and the error still reaches the caller.
                                dialog.dismiss();
                                callback.EyuApiSuccessCallBack(result);
                            }

                            @Override
                            public void EyuApiFailCallBack(Error error) {
                                callback.EyuApiFailCallBack(error);
                            }
                        }));
        dialog.show();
    }

    /**
     * The back end's page configuration for the game's parameters.
     */
    public static void networkH5JumpConfig(Activity activity, HashMap params, MeritApiCallback callback) {
        BaseDataRequest request = new BaseDataRequest().create(activity);
        // Merges params into the request's data with putAll, so a key equal to one already present
        // replaces that entry.
        request.data.putAll(params);
        post(activity, "/h5/config", GsonUtil.toJson(request), answer(callback));
    }

    /**
     * The back end verifies a channel's login request and answers the SDK's user, which is stored.
     */
    public static void networkChannelLogin(Activity activity, JSONObject loginRequest, MeritApiCallback callback) {
        // The channel's request is sent unchanged. saveLogin with a null type stores only the
        // returned token and uid, so the stored login type, account and password are left as they
        // were.
        post(activity, "/user/channelLogin", loginRequest.toString(), answer(saveLogin(null, null, null, callback)));
    }

    public static void networkCreateOrder(Activity activity, MeritPayModel order, MeritApiCallback callback) {
        post(activity, "/pay/order", request(activity, "order", order), answer(callback));
    }

    public static void networkReport(Activity activity, String event, Map values, MeritApiCallback callback) {
        post(activity, "/report", request(activity, "event", event, "values", values), answer(callback));
    }

    /**
     * The SDK's own pay; the back end's refusal reaches the game as a pay error with its order id.
     */
    public static void networkSdkPay(Activity activity, RhPayInitBean request, MeritApiCallback callback) {
        // Passing true makes a refusal come back as a pay error with status "payFail" and the
        // orderId taken from the reply's data.
        post(activity, "/pay/sdk", GsonUtil.toJson(request), answer(callback, true));
    }

    /**
     * pairs alternates keys and values: ("a", 1, "b", 2) gives data {a:1, b:2}. An odd count
     * throws ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps the later
     * value.
     */
    private static String request(Context context, Object... pairs) {
        BaseDataRequest request = new BaseDataRequest().create(context);
        for (int i = 0; i < pairs.length; i += 2) {
            request.data.put(pairs[i], pairs[i + 1]);
        }
        return GsonUtil.toJson(request);
    }

    /**
     * Posts the JSON body to the back end's path; the answer or the failure comes on the main
     * thread. The loading indicator shows meanwhile.
     */
    private static void post(final Activity activity, final String path, final String body, final NetCallback<JSONObject> callback) {
        // The dialog shows before the thread starts and is hidden on the main thread just before
        // either callback runs, so it covers the whole exchange.
        MeritTool.showLoading(activity);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject result = null;
            String error = null;
            try {
                // The path is appended to KBaseURL as it is, so it must begin with a slash.
                HttpURLConnection connection = (HttpURLConnection) new URL(NetWorkConst.KBaseURL + path).openConnection();
                // Allows up to 5 s to connect and 10 s between reads; a timeout throws and ends in
                // onFailed.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                // setDoOutput(true) makes HttpURLConnection send the body as a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // getInputStream throws for HTTP statuses of 400 and above, so such replies end in
                // onFailed with the exception text rather than in answer's refusal branch.
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
                // A body that is not a JSON object throws JSONException here and is reported as a
                // failure, the same as a network error.
                result = new JSONObject(bytes.toString("UTF-8"));
            } catch (Exception e) {
                // Every exception is reduced to its toString text; result stays null, which
                // selects the failure branch below.
                error = e.toString();
            }
            final JSONObject answer = result;
            final String failure = error;
            mainHandler.post(() -> {
                MeritTool.hideLoading(activity);
                if (answer != null) {
                    callback.onSuccess(answer);
                } else {
                    // post always passes code -1 here; only the message varies.
                    callback.onFailed(-1, failure);
                }
            });
        }).start();
    }

    /**
     * An answer with result 1 goes to EyuApiSuccessCallBack; a refusal (a pay error for the SDK's own
     * pay) or a failed connection to EyuApiFailCallBack.
     */
    private static NetCallback<JSONObject> answer(MeritApiCallback callback) {
        return answer(callback, false);
    }

    private static NetCallback<JSONObject> answer(final MeritApiCallback callback, final boolean sdkPay) {
        return new NetCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Any reply that isSuccess rejects is a refusal; a malformed reply throws
                    // JSONException, which is caught below.
                    ResponseEntity entity = ApiResponseFactory.handleResponse(result);
                    if (entity.isSuccess()) {
                        callback.EyuApiSuccessCallBack(result);
                    } else if (sdkPay) {
                        // optString gives "" when the reply's data has no orderId.
                        callback.EyuApiFailCallBack(MeritResultUtil.eyuPayError(entity.result, entity.msg, "payFail",
                                entity.data.optString("orderId")));
                    } else {
                        // Other refusals keep the back end's result code and message, with status
                        // 0 and empty data.
                        callback.EyuApiFailCallBack(MeritErrorUtil.eyubuildError(entity.result, entity.msg, 0, ""));
                    }
                } catch (JSONException e) {
                    // Routes a malformed reply through onFailed with code -1, so the game gets the
                    // same error shape as for a connection failure.
                    onFailed(-1, e.toString());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // The code is not passed on; BaseResponse builds the Error from the message text
                // alone.
                callback.EyuApiFailCallBack(new BaseResponse(message).error);
            }
        };
    }

    /**
     * Stores the user of a login that succeeds, and with a login type the account behind it.
     */
    private static MeritApiCallback saveLogin(final String type, final String account, final String pwd, final MeritApiCallback callback) {
        return new MeritApiCallback() {
            @Override
            public void EyuApiSuccessCallBack(JSONObject result) {
                // A successful reply is expected to hold data.user; optJSONObject yields null when
                // either object is absent.
                JSONObject user = result.optJSONObject("data").optJSONObject("user");
                SPUtils sp = SPUtils.getInstance();
                // A null type marks a channel login: only the token and uid are overwritten, so
                // the previous account login stays stored.
                if (type != null) {
                    sp.put(NetWorkConst.KSharedPreferences_LASTLOGINTYPE, type);
                    sp.put(NetWorkConst.kEYU_ACCOUNT, account);
                    sp.put(NetWorkConst.kEYU_PASSWORD, pwd);
                }
                // The token and uid are stored before the game's callback runs, so code reacting
                // to success, such as getH5url, already reads the new token.
                sp.put(NetWorkConst.kEYU_USER_TOKEN, user.optString("token"));
                sp.put(NetWorkConst.kEYU_USER_ID, user.optString("uid"));
                callback.EyuApiSuccessCallBack(result);
            }

            @Override
            public void EyuApiFailCallBack(Error error) {
                callback.EyuApiFailCallBack(error);
            }
        };
    }
}
