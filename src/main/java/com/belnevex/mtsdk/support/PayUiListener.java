package com.belnevex.mtsdk.support;

import android.app.Activity;

import com.belnevex.iaasdk.callback.NetCallback;
import com.belnevex.iaasdk.entity.bean.ResponseEntity;
import com.belnevex.iaasdk.entity.reponse.ApiResponseFactory;
import com.belnevex.iaasdk.entity.reponse.BaseResponse;
import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.belnevex.mtsdk.core.base.bean.RhPayInitBean;
import com.belnevex.mtsdk.core.base.util.GsonUtil;
import com.belnevex.mtsdk.core.base.util.MeritResultUtil;
import com.belnevex.mtsdk.net.NetworkApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's own pay: the choice made in PayDialog goes to the back end, its answer to the game.
 */
public class PayUiListener {
    private final Activity activity;
    private final RhPayInitBean rhPayInitBean;
    private final MeritApiCallback listener;

    public PayUiListener(Activity activity, RhPayInitBean rhPayInitBean, MeritApiCallback listener) {
        this.activity = activity;
        this.rhPayInitBean = rhPayInitBean;
        this.listener = listener;
    }

    public void onPay(String product) {
        rhPayInitBean.data.put("product", product);
        NetworkApi.post(activity, "/pay/sdk", GsonUtil.toJson(rhPayInitBean), new NetCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    ResponseEntity entity = ApiResponseFactory.handleResponse(result);
                    if (entity.isSuccess()) {
                        listener.EyuApiSuccessCallBack(result);
                    } else {
                        listener.EyuApiFailCallBack(MeritResultUtil.eyuPayError(entity.result, entity.msg, "payFail",
                                entity.data.optString("orderId")));
                    }
                } catch (JSONException e) {
                    onFailed(-1, e.toString());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.EyuApiFailCallBack(new BaseResponse(message).error);
            }
        });
    }

    public void onCancel() {
        listener.EyuApiFailCallBack(MeritResultUtil.eyuPayError(-1, "取消购买", "payCancel", ""));
    }
}
