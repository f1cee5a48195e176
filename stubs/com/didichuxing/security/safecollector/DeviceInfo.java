/*
 * Stand-in for DeviceInfo of the maker's security data collector (absent): the device language is
 * the language tag of the context's current locale (for example "pt-BR").
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

import java.util.Locale;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getLanguage(Context context) {
        Locale locale = context != null
                ? context.getResources().getConfiguration().getLocales().get(0)
                : Locale.getDefault();
        return locale.toLanguageTag();
    }
}
