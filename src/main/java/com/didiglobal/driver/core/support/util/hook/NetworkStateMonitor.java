/*
 * Caches connectivity and SIM operator details in static fields so callers can query them cheaply.
 * When networkUpdateTime is more than five seconds old, each network getter asks
 * refreshNetworkInfoAsync for new data and restarts the clock, then returns the cached value. A
 * stale read therefore usually gets the previous state while the refresh runs on ScheduleHelper.
 * updateNetworkInfo alone writes the network fields. The operator name has its own timestamp and
 * is refreshed on the caller's thread.
 */
package com.didiglobal.driver.core.support.util.hook;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;

public class NetworkStateMonitor {
    private static boolean mobileConnected = false;
    private static boolean connected = false;
    private static String networkType;  // LTE, HSPA, ...
    private static NetworkInfo networkInfo;
    private static boolean wifiConnected = false;
    /**
     * Shared by all five network getters, so a refresh started by any one of them also resets the
     * window for the others.
     */
    private static long networkUpdateTime;

    private static String operatorName;  // 移动, 联通, 电信
    private static long operatorUpdateTime;

    static void refreshNetworkState() {
        updateNetworkInfo();
    }

    public static NetworkInfo getNetworkInfo() {
        // The timestamp starts at zero, so the first getter call always finds the window expired.
        // After that, a call 3 s after a refresh returns the cache and a call at 6 s starts
        // another refresh.
        if (System.currentTimeMillis() - networkUpdateTime > 5 * 1000) {
            refreshNetworkInfoAsync();
            // The time is stamped right after the refresh is requested, not when the background
            // update finishes, so calls in the next five seconds queue no further refreshes.
            networkUpdateTime = System.currentTimeMillis();
        }
        return networkInfo;
    }

    public static String getNetworkType() {
        if (System.currentTimeMillis() - networkUpdateTime > 5 * 1000) {
            refreshNetworkInfoAsync();
            networkUpdateTime = System.currentTimeMillis();
        }
        return networkType;
    }

    /**
     * Codes 1 to 15 map to the listed names; for example, 13 gives LTE. 16, 0, negatives and any
     * other value fall to the default and give UNKNOWN, so the empty initial string is never
     * returned.
     */
    public static String toNetworkTypeName(int networkType) {
        String typeName = "";
        switch (networkType) {
            case 1:
                typeName = "GPRS";
                break;
            case 2:
                typeName = "EDGE";
                break;
            case 3:
                typeName = "UMTS";
                break;
            case 4:
                typeName = "CDMA";
                break;
            case 5:
                typeName = "EVDO_0";
                break;
            case 6:
                typeName = "EVDO_A";
                break;
            case 7:
                typeName = "1xRTT";
                break;
            case 8:
                typeName = "HSDPA";
                break;
            case 9:
                typeName = "HSUPA";
                break;
            case 10:
                typeName = "HSPA";
                break;
            case 11:
                typeName = "IDEN";
                break;
            case 12:
                typeName = "EVDO_B";
                break;
            case 13:
                typeName = "LTE";
                break;
            case 14:
                typeName = "EHRPD";
                break;
            case 15:
                typeName = "HSPAP";
                break;
            case 16:
            default:
                typeName = "UNKNOWN";
                break;
        }
        return typeName;
    }


    public static String getOperatorName() {
        // Unlike the network getters, this refreshes on the calling thread, so the name is current
        // whenever the window has expired.
        if (System.currentTimeMillis() - operatorUpdateTime > 5 * 1000) {
            updateOperatorName();
            operatorUpdateTime = System.currentTimeMillis();
        }
        return operatorName;
    }

    public static boolean isMobileConnected() {
        if (System.currentTimeMillis() - networkUpdateTime > 5 * 1000) {
            refreshNetworkInfoAsync();
            networkUpdateTime = System.currentTimeMillis();
        }
        return mobileConnected;
    }

    public static boolean isConnected() {
        if (System.currentTimeMillis() - networkUpdateTime > 5 * 1000) {
            refreshNetworkInfoAsync();
            networkUpdateTime = System.currentTimeMillis();
        }
        return connected;
    }

    public static boolean isWifiConnected() {
        if (System.currentTimeMillis() - networkUpdateTime > 5 * 1000) {
            refreshNetworkInfoAsync();
            networkUpdateTime = System.currentTimeMillis();
        }
        return wifiConnected;
    }

    private static void updateNetworkInfo() {
        try {
            ConnectivityManager connManager = (ConnectivityManager) DriverApplication.getInstance()
                    .getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // This is null when there is no active network, and that null makes the next
            // refreshNetworkInfoAsync run synchronously.
            networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                connected = networkInfo.isConnected();
                // The mobile and wifi flags need both a connection and the matching type, so a
                // mobile network that is still connecting reports false for both.
                mobileConnected = connected && (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
                wifiConnected = connected && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
                networkType = toNetworkTypeName(networkInfo.getSubtype());
            } else {
                // networkType is left as it was here, so it keeps the last subtype name, or null
                // if none was ever set.
                connected = false;
                mobileConnected = false;
                wifiConnected = false;
            }
        } catch (Exception e) {
            // On any failure all flags and the type are reset, but networkInfo keeps its earlier
            // value.
            mobileConnected = false;
            wifiConnected = false;
            connected = false;
            networkType = "UNKNOWN";
        }
    }

    private static void refreshNetworkInfoAsync() {
        // With no cached NetworkInfo (first use, or no active network) the update runs on the
        // caller's thread so the getter returns fresh data. Otherwise the update is queued and the
        // caller gets the previous values.
        if (networkInfo == null) {
            updateNetworkInfo();
        } else {
            ScheduleHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    refreshNetworkState();
                }
            });
        }
    }

    private static void updateOperatorName() {
        try {
            TelephonyManager telManager = (TelephonyManager) DriverApplication.getInstance()
                    .getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telManager.getSimOperator();
            // Known SIM operator codes map to one of three names. Any other code, including null
            // or empty, gives UNKNOWN, because equals is called on the literal.
            if ("46000".equals(operator) || "46002".equals(operator) ||
                    "46004".equals(operator) || "46007".equals(operator) || "46020".equals(operator)) {
                operatorName = "中国移动";
            } else if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
                operatorName = "中国联通";
            } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
                operatorName = "中国电信";
            } else {
                operatorName = "UNKNOWN";
            }
        } catch (Exception e) {
            e.printStackTrace();
            operatorName = "UNKNOWN";
        }
    }
}
