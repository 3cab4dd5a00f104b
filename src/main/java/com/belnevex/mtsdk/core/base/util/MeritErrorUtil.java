package com.belnevex.mtsdk.core.base.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class MeritErrorUtil {

    /**
     * An Error whose message is the JSON of the arguments.
     */
    public static Error eyubuildError(int code, String msg, int status, String data) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("msg", msg);
        error.put("status", status);
        error.put("data", data);
        return new Error(GsonUtil.toJson(error));
    }
}
