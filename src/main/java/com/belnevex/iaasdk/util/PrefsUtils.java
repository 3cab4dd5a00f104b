/*
 * Reads and writes strings in utilcode's default SPUtils store; getString returns the given
 * default when the key is absent.
 */
package com.belnevex.iaasdk.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's default preferences.
 */
public class PrefsUtils {

    public static void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return SPUtils.getInstance().getString(key, defaultValue);
    }
}
