/*
 * Result listener for back-end calls: it receives either a JSON answer or an Error.
 */
package com.belnevex.mtsdk.callbacks;

import org.json.JSONObject;

public interface MeritApiCallback {

    void EyuApiSuccessCallBack(JSONObject EyuApiResult);

    void EyuApiFailCallBack(Error EyuApiError);
}
