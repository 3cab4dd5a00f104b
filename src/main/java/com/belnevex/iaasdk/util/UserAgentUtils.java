/*
 * Returns the default WebView user-agent string that WebSettings reports for the given context.
 */
package com.belnevex.iaasdk.util;

import android.content.Context;
import android.webkit.WebSettings;

public class UserAgentUtils {

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
