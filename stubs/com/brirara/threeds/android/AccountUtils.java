/*
 * Stand-in for the renamed 3-D Secure SDK's device-parameter readers (not in the repository). Each
 * annotated method reads one EMV 3DS SDK device parameter from the device (platform, model, OS,
 * locale, time zone, screen, device name, IP address, last location, package, date and time) or
 * one security warning (rooted device, emulator, attached debugger; "true" raises the warning).
 * C018, the SDK transaction id, reads as nothing here: each transaction writes its own id into
 * that attribute. Parameters that need a vendor service or the SDK's own identity (advertising id,
 * SDK app id, version, reference number, integrity check) are not read by this stand-in.
 */
package com.brirara.threeds.android;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class AccountUtils {
    private AccountUtils() {
    }

    @AttrGatheringMethod(threeDsIndex = "C001", attrName = "Platform")
    static String getPlatform(Context context) {
        return "Android";
    }

    @AttrGatheringMethod(threeDsIndex = "C002", attrName = "Device Model")
    static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    @AttrGatheringMethod(threeDsIndex = "C003", attrName = "OS Name")
    static String getOsName(Context context) {
        return "Android";
    }

    @AttrGatheringMethod(threeDsIndex = "C004", attrName = "OS Version")
    static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    @AttrGatheringMethod(threeDsIndex = "C005", attrName = "Locale")
    static String getLocale(Context context) {
        return Locale.getDefault().toLanguageTag();
    }

    @AttrGatheringMethod(threeDsIndex = "C006", attrName = "Time zone")
    static String getTimeZone(Context context) {
        return TimeZone.getDefault().getID();
    }

    @AttrGatheringMethod(threeDsIndex = "C008", attrName = "Screen Resolution")
    static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels + "x" + metrics.widthPixels;
    }

    @AttrGatheringMethod(threeDsIndex = "C009", attrName = "Device Name", minOSVersion = 25)
    static String getDeviceName(Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
    }

    @AttrGatheringMethod(threeDsIndex = "C010", attrName = "IP Address")
    static String getIpAddress(Context context) throws SocketException {
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        return null;
    }

    @AttrGatheringMethod(threeDsIndex = "C011", attrName = "Latitude",
            permission = Manifest.permission.ACCESS_COARSE_LOCATION)
    static String getLatitude(Context context) {
        Location location = LocationProvider.getInstance().getLastLocation();
        return location == null ? null : String.valueOf(location.getLatitude());
    }

    @AttrGatheringMethod(threeDsIndex = "C012", attrName = "Longitude",
            permission = Manifest.permission.ACCESS_COARSE_LOCATION)
    static String getLongitude(Context context) {
        Location location = LocationProvider.getInstance().getLastLocation();
        return location == null ? null : String.valueOf(location.getLongitude());
    }

    @AttrGatheringMethod(threeDsIndex = "C013", attrName = "Application Package Name")
    static String getPackageName(Context context) {
        return context.getPackageName();
    }

    @AttrGatheringMethod(threeDsIndex = "C017", attrName = "Date and Time")
    static String getDateTime(Context context) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    @AttrGatheringMethod(threeDsIndex = "C018", attrName = "SDK Transaction ID")
    static String getSdkTransactionId(Context context) {
        return null;
    }

    @AttrGatheringMethod(threeDsIndex = "SW01", attrName = "Device is rooted")
    static boolean isRooted(Context context) {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    @AttrGatheringMethod(threeDsIndex = "SW03", attrName = "Device is an emulator")
    static boolean isEmulator(Context context) {
        return EmulatorDetector.isEmulator;
    }

    @AttrGatheringMethod(threeDsIndex = "SW04", attrName = "Debugger is attached")
    static boolean isDebuggerAttached(Context context) {
        return Debug.isDebuggerConnected();
    }
}
