package com.belnevex.mtsdk.core.base.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class MeritResultUtil {

    /**
     * A pay error: an Error whose message is the JSON of the arguments.
     */
    public static Error eyuPayError(int code, String msg, String payStatus, String orderId) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("msg", msg);
        error.put("payStatus", payStatus);
        error.put("orderId", orderId);
        return new Error(GsonUtil.toJson(error));
    }
}
