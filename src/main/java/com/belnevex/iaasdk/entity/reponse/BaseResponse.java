/*
 * Base for parsed network replies. One constructor reads result, msg and data from a JSON object
 * and passes non-empty data to the overridable parseData. The other records a transport failure as
 * a built JSON error.
 */
package com.belnevex.iaasdk.entity.reponse;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络响应基础类
 */

public class BaseResponse {

    public String msg;//错误信息
    public int stateCode;//标识，1：正确 其他：错误
    public String data;
    public Error error;

    public JSONObject original;
    protected String errorMsg;

    public BaseResponse(JSONObject original) {
        this.original = original;
        parseResult();

    }

    public BaseResponse(String errorMsg) {
        this.errorMsg = errorMsg;
        parseError();
    }


    /**
     * Builds a JSON object with result 11028 and a fixed message, adds the caller's text under
     * "error" only when it is non-empty, and wraps the JSON text in error; stateCode stays at its
     * default 0, so isSuccess is false.
     */
    private void parseError() {
        JSONObject object = new JSONObject();
        try {
            object.put("result", 11028);
            object.put("msg", "Network connection error");
            if (!TextUtils.isEmpty(errorMsg)) {
                object.put("error", errorMsg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        error = new Error(object.toString());
    }


    /**
     * 解析响应结果
     */
    private void parseResult() {

        // These defaults make a null original read as a failure with code -1.
        stateCode = -1;
        msg = "Response failed";
        if (original == null) {
            return;
        }

        try {
            // optInt gives 0 when result is missing, so such a reply also fails isSuccess;
            // optString gives an empty string for a missing msg or data.
            stateCode = original.optInt("result");
            msg = original.optString("msg");
            //解析data
            data = original.optString("data");
            if (TextUtils.isEmpty(data) || data.equals("[]")) {
                return;
            }
            parseData(data);
        } catch (Exception e) {
            stateCode = -1;
            msg = "wrong explanation";
        }

    }

    /**
     * Hook for subclasses. It runs inside the constructor, before a subclass's own field
     * initializers run, and any exception it throws turns the response into a -1 failure.
     */
    public void parseData(String data) {
    }

    public boolean isSuccess() {
        return stateCode == 1;
    }

}
