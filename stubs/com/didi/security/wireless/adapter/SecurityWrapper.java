/*
 * Stand-in for the entry point of the maker's wireless security SDK (WSG)
 * (com.didi.security.wireless.adapter.SecurityWrapper, not served by any registry). Mode and user
 * agent have nothing to configure here; start reports a successful start-up (code 0) to the
 * user-info provider, and addlInit (a further security domain) reports the same. There is no
 * security environment to hand out, so getWsgEnv answers an empty string. send (a secret key's error report to the security server) reaches no server: it is logged.
 */
package com.didi.security.wireless.adapter;

import android.content.Context;
import android.util.Log;

public final class SecurityWrapper {
    private static volatile UserInfoProvider userInfoProvider;

    private SecurityWrapper() {
    }

    public enum uMode {
        COM
    }

    public static void setMode(Context context, uMode value) {
    }

    public static void setUserInfoProvider(Context context, UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static void setUserAgent(String value) {
    }

    public static void start() {
        UserInfoProvider provider = userInfoProvider;
        if (provider != null) {
            provider.onInit(0);
        }
    }

    /** A further security domain (mx-fintech): nothing to set up here, so it starts (code 0). */
    public static int addlInit(String domain) {
        return 0;
    }

    public static String getWsgEnv(String domain) {
        return "";
    }

    public static void send(String secretKeyName, String errorCode) {
        Log.w("SecurityWrapper", "send " + secretKeyName + ": " + errorCode);
    }

    /** A security event of the app (face start and end): no security server here, so it is logged. */
    public static void report(String tag, String extra) {
        Log.i("SecurityWrapper", "report " + tag + " " + extra);
    }

    /** The same for a region's security domain. */
    public static void reportWithRegion(String region, String tag, String extra) {
        Log.i("SecurityWrapper", "report " + region + " " + tag + " " + extra);
    }
}
