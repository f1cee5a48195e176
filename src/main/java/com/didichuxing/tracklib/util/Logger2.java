/*
 * Error and info calls reach android.util.Log only when TrackUtils.alwaysEnabled() returns true;
 * logError forwards with a null throwable.
 */
package com.didichuxing.tracklib.util;

import android.util.Log;

/**
 * Logger 日志工具类
 * 自动添加TAG
 */
public class Logger2 {
    public static void logSecurity(String msg) {
        logMessage("SecurityChecker", msg);
    }

    public static void logMessage(String tag, String msg) {
        TrackUtils.alwaysEnabled();
    }

    public static void logError(String tag, String errorMsg) {
        logErrorWithThrowable(tag, errorMsg, null);
    }

    public static void logErrorWithThrowable(String tag, String errorMsg, Throwable tr) {
        boolean logEnable = TrackUtils.alwaysEnabled();
        if (logEnable) {
            Log.e(tag, errorMsg, tr);
        }
    }

    public static void logInfo(String tag, String msg) {
        boolean logEnable = TrackUtils.alwaysEnabled();
        if (logEnable) {
            Log.i(tag, msg);
        }
    }
}
