package com.didichuxing.driver.sdk.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Text that tells this device apart, for the device key SecurityLib derives: brand, model, system
 * version and the app-scoped Android id, joined with "|".
 */
public final class SystemInfoUtil {

    private SystemInfoUtil() {
    }

    public static String getSystemInfo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + androidId;
    }
}
