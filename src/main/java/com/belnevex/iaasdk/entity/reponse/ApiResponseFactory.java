/*
 * Turns a raw JSON reply into a ResponseEntity, copying result, msg and data only when each key
 * passes JsonUtils.hasAndNotNull; a null input returns the defaults.
 */
package com.belnevex.iaasdk.entity.reponse;

import android.text.TextUtils;

import com.belnevex.iaasdk.util.JsonUtils;
import com.belnevex.iaasdk.entity.bean.ResponseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseFactory {


    public static ResponseEntity handleResponse(JSONObject jsonObject) throws JSONException {
        ResponseEntity responseEntity = new ResponseEntity();

        if (jsonObject != null) {
            if (JsonUtils.hasAndNotNull(jsonObject, "result")) {
                responseEntity.result = jsonObject.getInt("result");
            }
            if (JsonUtils.hasAndNotNull(jsonObject, "msg")) {
                responseEntity.msg = jsonObject.getString("msg");
            }

            // data is copied only when its string form is non-empty and not "[]", so an empty
            // array keeps the default empty object; any other value that is not a JSON object
            // makes getJSONObject throw a JSONException, which propagates to the caller.
            if (JsonUtils.hasAndNotNull(jsonObject, "data") && !TextUtils.isEmpty(jsonObject.getString("data")) && !"[]".equals(jsonObject.getString("data"))) {
                responseEntity.data = jsonObject.getJSONObject("data");
            }

        }


        return responseEntity;
    }
}
