/*
 * Stand-in for the network helper of the maker's face/security base SDK (absent): whether the
 * active network is Wi-Fi, and its kind as text ("wifi", "2g", "3g", "4g", "5g", "mobile" for a
 * cellular network of unknown generation, "none" when offline).
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static final class NetworkInfo {
        public final String type;

        NetworkInfo(String type) {
            this.type = type;
        }
    }

    public static boolean isWifi(Context context) {
        return "wifi".equals(getNetworkInfo(context).type);
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new NetworkInfo("none");
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return new NetworkInfo("wifi");
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return new NetworkInfo("mobile");
        }
        return new NetworkInfo(generation(info.getSubtype()));
    }

    private static String generation(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }
}
