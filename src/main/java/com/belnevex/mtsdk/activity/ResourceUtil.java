/*
 * Looks up resource ids by name and type in the app's own package through Resources.getIdentifier.
 * That call yields 0 when no such resource exists, and callers receive the 0 unchecked.
 */
package com.belnevex.mtsdk.activity;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getIdByName(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdByName(context, name, "id");
    }

    public static int getStyleId(Context context, String name) {
        return getIdByName(context, name, "style");
    }

    private static int getIdByName(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
