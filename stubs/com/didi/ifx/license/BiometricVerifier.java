/*
 * Stand-in for the licence SDK's device identity helper (absent): the device id a licence is
 * bound to, here the platform's ANDROID_ID ("" when the platform gives none).
 */
package com.didi.ifx.license;

import android.content.Context;
import android.provider.Settings;

public final class BiometricVerifier {
    private BiometricVerifier() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
