/*
 * Returns the language code of the JVM's default locale, such as "en".
 */
package com.belnevex.iaasdk.util;

import java.util.Locale;

public class LocaleUtils {

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
