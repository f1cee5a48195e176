/*
 * Holds shared mutable state and constants for the SDK flow: state codes, a progress ceiling,
 * result messages, a retry counter, the retryable-error test and the permissions the SDK needs.
 */
package com.didi.safety.onesdk.util;

import android.Manifest;

public class OneSdkConstants {

    /**
     * These values are public, static and not final, so any caller can reassign them.
     */
    public static int stateIdle = 1;
    public static int stateRunning = 2;
    /** A liveness action ran out of time (GlobalDetectHelper). */
    public static int stateTimeout = 3;
    public static int maxProgress = 75;

    public static String resultMessage;

    public static String subMessageKey = "globalSubMessage";
    public static String resultSubMessage = "";
    public static int retryCount;
    /** 文案：失败次数过多 */
    public static String tooManyFailuresMessage = "失败次数过多";
    /** 空字符串常量 */
    public static String emptyMessage = "";

    /** 错误码为 4 或 10 时返回 true */
    public static boolean isRetryableError(int errorCode) {
        // Only codes 4 and 10 qualify; every other code, including 0 and negative ones, returns
        // false.
        return 4 == errorCode
                || 10 == errorCode;
    }

    /** 所需权限 */
    public static final String[] requiredPermissions = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CAMERA
    };
}
