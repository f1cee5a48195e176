/*
 * Static helpers that read SIM, connectivity and network-type details from Android system
 * services, plus one bit-packing helper; no call changes any state.
 */
package com.didi.sdk.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;

import java.util.regex.Pattern;

public class NetworkUtil {

    private static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+\\.\\d+\\.\\d+)\\-*.*");

    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            // "-1" marks that no telephony service was available, distinguishing it from whatever
            // operator string the manager returns.
            return "-1";
        }
        return tm.getSimOperator();
    }
    //returns element0 is extraInfo,element1 is subType
    public static String[] getNetworkTypeInfo(Context context) {
        String[] result = new String[2];

        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return result;
        }
        NetworkInfo networkInfo = AssitHookUtil.getActiveNetworkInfo(cm);
        if (networkInfo == null) {
            return result;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            result[0] = networkInfo.getExtraInfo();
            result[1] = networkInfo.getSubtypeName();
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
            result[0] = null;
            result[1] = networkInfo.getTypeName();
        }
        return result;
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            // Any exception, such as a null context, yields false rather than propagating.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = AssitHookUtil.getActiveNetworkInfo(connectivityManager);
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static long packIntPair(int first, int second) {
        // The low mask stops sign extension from overwriting the high half: packIntPair(1, -1)
        // gives 0x0000000100000000 | 0x00000000FFFFFFFF = 0x00000001FFFFFFFF.
        return (((long)first << 32) & 0xffffffff00000000L) | ((long)second & 0xffffffffL);
    }
}
