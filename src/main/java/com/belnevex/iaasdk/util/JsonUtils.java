/*
 * JSON key check that treats a key mapped to JSON null as absent.
 */
package com.belnevex.iaasdk.util;

import org.json.JSONObject;

public class JsonUtils {

    public static boolean hasAndNotNull(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key);
    }
}
