/*
 * Stand-in for DeviceInfo of the maker's security data collector (absent): the device language is
 * the language tag of the context's current locale (for example "pt-BR"); model and brand from
 * Build; the app is in the background when its process is not in the foreground importance.
 * The other collector stand-ins hand their model, brand and background questions on to it.
 */
package com.didichuxing.security.safecollector;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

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

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static boolean isAppInBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
