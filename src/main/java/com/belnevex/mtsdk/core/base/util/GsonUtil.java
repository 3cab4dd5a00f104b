/*
 * A single shared Gson instance with default settings, used to serialize request objects to JSON.
 */
package com.belnevex.mtsdk.core.base.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
