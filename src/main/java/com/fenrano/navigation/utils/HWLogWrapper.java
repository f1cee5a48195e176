/*
 * Funnels logging through static helpers: text messages are prefixed with their tag and passed to
 * nt.e_2.c, debug lines go to DLog, and binary records are passed on only when the configured
 * level allows. A static initialiser runs once at class load. It reads that level and hands
 * deviceId to both nt classes before any helper runs.
 */
package com.fenrano.navigation.utils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.didi.common.map.util.DLog;
import com.didichuxing.apollo.sdk.k;

public class HWLogWrapper {
    private static final String deviceId = (com.didi.hawaii.utils.h_2.b() + "");
    /**
     * Defaults to 4 and is replaced by the "binary_log" value only when the toggle's a() returns
     * true.
     */
    private static int binaryLogLevel = 4;

    static {
        k toggle = com.didichuxing.apollo.sdk.a_2.f("hawaii_android_log_control");
        if (toggle.a()) {
            binaryLogLevel = toggle.c().b("binary_log", 4).intValue();
        }
        nt.a_2.g("");
        nt.e_2.e("");
        nt.a_2.f(deviceId);
        nt.e_2.d(deviceId);
    }

    private static boolean isLevelEnabled(int level, int setting) {
        return level >= setting;
    }

    @Keep
    public static void printNative(int level, @Nullable String message) {
        nt.e_2.c(message);
    }

    public static void writeBinaryLog(byte type, byte[] buffer, long start) {
        // The record's level is fixed at 4, so it is written when binaryLogLevel is 4 or lower;
        // for example, 3 writes it and 5 drops it.
        if (isLevelEnabled(4, binaryLogLevel)) {
            nt.a_2.c(buffer, type, start);
        }
    }

    public static void logDebug(String tag, String status) {
        // Any Throwable from DLog is swallowed, so debug logging cannot break the caller.
        try {
            DLog.d(tag, status);
        } catch (Throwable e) {
        }
    }

    public static void log(String tag, String msg) {
        // For tag "Nav" and msg "start" the line becomes "Nav: start"; c, info and error all land
        // here with this same format.
        nt.e_2.c(tag + ": " + msg);
    }

    public static void c(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }

    public static void error(String tag, String msg) {
        log(tag, msg);
    }
}
