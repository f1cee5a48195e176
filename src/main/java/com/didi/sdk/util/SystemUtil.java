/*
 * Reads device and app facts for the SDK, most of them through the application context that init
 * stores in a static field. init must run first: until then the version name is empty, the version
 * code is 0, getAndroidID and getIMEI() give "", and getNetworkType gives "NONE".
 * getVersionName(Context) and getIMEI(Context) call init themselves when their value is still
 * missing. Only the version name and code are cached; ids, network type and address are read fresh
 * on each call.
 */
package com.didi.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device and app facts read once the application context is set by init: version, ids, model,
 * network type and address.
 */
public final class SystemUtil {
    private static Context sContext;
    private static String sVersionName = "";
    private static int sVersionCode;
    private static String sChannelId = "";

    private SystemUtil() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // The application context is kept, falling back to the given context when it is null, so
        // the static field holds no activity.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A failed package lookup is swallowed and leaves the earlier version name and code as
        // they were.
        try {
            PackageInfo info = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
            sVersionName = info.versionName == null ? "" : info.versionName;
            sVersionCode = info.versionCode;
        } catch (Exception ignored) {
        }
    }

    public static String getVersionName() {
        return sVersionName;
    }

    public static String getVersionName(Context context) {
        // Runs init again on every call while the version name is empty, and that also sets the
        // stored context.
        if (TextUtils.isEmpty(sVersionName) && context != null) {
            init(context);
        }
        return sVersionName;
    }

    public static int getVersionCode() {
        return sVersionCode;
    }

    public static String getChannelId() {
        return sChannelId;
    }

    public static String getModel() {
        // Spaces become underscores, e.g. "A B" gives "A_B"; a null model gives "".
        return Build.MODEL == null ? "" : Build.MODEL.replace(" ", "_");
    }

    public static String getDeviceTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        if (sContext == null) {
            return "";
        }
        String id = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The hardware IMEI is closed to apps; the Android id stands for the device. */
    public static String getIMEI() {
        return getAndroidID();
    }

    public static String getIMEI(Context context) {
        // Initialises only when no context is stored; a null context then leaves it unset and the
        // result is "".
        if (sContext == null) {
            init(context);
        }
        return getIMEI();
    }

    public static String getDeviceId(Context context) {
        return getIMEI(context);
    }

    public static String getCPUSerialno() {
        return "";
    }

    public static String getMacSerialno() {
        return "";
    }

    /** "WIFI", "MOBILE" or "NONE". */
    public static String getNetworkType() {
        // Reads through the stored context, so before init this is always "NONE".
        return getNetworkInfo(sContext)[0];
    }

    /** The network type and its subtype name. */
    public static String[] getNetworkInfo(Context context) {
        // A fresh array on each call, holding the not-connected answer as the default.
        String[] infos = {"NONE", ""};
        if (context == null) {
            return infos;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // Any connected type other than Wi-Fi, for example ethernet, is reported as "MOBILE".
            infos[0] = info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
            infos[1] = info.getSubtypeName() == null ? "" : info.getSubtypeName();
        }
        return infos;
    }

    public static String getIPAddress(Context context) {
        try {
            if (context != null && "WIFI".equals(getNetworkInfo(context)[0])) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // The Wi-Fi address int holds the first octet in its low byte: 0x0100A8C0 gives
                // 192.168.0.1.
                int ip = wm.getConnectionInfo().getIpAddress();
                return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
            }
            // Off Wi-Fi, or with no context, the first non-loopback IPv4 address in interface
            // order is taken; any exception on either path, such as a missing Wi-Fi service, ends
            // in "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getUserAgentSuffix(Context context) {
        // The leading space lets the result be appended to an existing user agent as "
        // <package>/<versionName>"; a null context gives "".
        return context == null ? "" : " " + context.getPackageName() + "/" + getVersionName(context);
    }
}
