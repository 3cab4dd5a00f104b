package com.belnevex.iaasdk.util;

import android.content.Context;
import android.util.Log;

public class ResourceUtils {

    /**
     * The app's string resource of that name, or "" when the app has none.
     */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            Log.e("iaasdk", "string resource missing: " + name);
            return "";
        }
        return context.getString(id);
    }
}
