/*
 * Static logging front end tagged "omegasdk": each level first hands the message to print, then
 * writes to Logcat only when its switch is on. Verbose is gated by SWITCH_PRINT_TRACE_LOG, and
 * every other level by LOG_PRINT.
 */
package com.didichuxing.omega.sdk.common.utils;

import android.content.Context;
import android.util.Log;

import com.didichuxing.omega.sdk.common.OmegaConfig;

public class OmegaLogger {
    private static Context context;

    public static int debug(String msg) {
        print(Log.DEBUG, msg, null);
        if (!OmegaConfig.LOG_PRINT) {
            // Returns 0 when suppressed; otherwise it returns the Log call's result, the number of
            // bytes written.
            return 0;
        }
        return Log.d("omegasdk", msg);
    }

    /**
     * 最详细
     */
    public static int verbose(String msg) {
        print(Log.VERBOSE, msg, null);
        // Trace output has its own switch, independent of LOG_PRINT.
        if (!OmegaConfig.SWITCH_PRINT_TRACE_LOG) {
            return 0;
        }
        return Log.v("omegasdk", msg);
    }

    public static int info(String msg) {
        print(Log.INFO, msg, null);
        if (!OmegaConfig.LOG_PRINT) {
            return 0;
        }
        return Log.i("omegasdk", msg);
    }

    public static int error(String msg) {
        print(Log.ERROR, msg, null);
        if (!OmegaConfig.LOG_PRINT) {
            return 0;
        }
        return Log.e("omegasdk", msg);
    }

    /**
     * 同{@link #error}
     */
    public static int errorWithThrowable(String format, Throwable t) {
        // The throwable goes to print and, when enabled, Log.e appends its stack trace.
        print(Log.ERROR, format, t);
        if (!OmegaConfig.LOG_PRINT) {
            return 0;
        }
        return Log.e("omegasdk", format, t);
    }

    public static int warn(String msg) {
        print(Log.WARN, msg, null);
        if (!OmegaConfig.LOG_PRINT) {
            return 0;
        }
        return Log.w("omegasdk", msg);
    }

    /**
     * 同{@link #warn}
     */
    public static int warnWithThrowable(String format, Throwable t) {
        print(Log.WARN, format, t);
        if (!OmegaConfig.LOG_PRINT) {
            return 0;
        }
        return Log.w("omegasdk", format, t);
    }

    public static void setContext(Context context) {
        OmegaLogger.context = context;
    }

    /**
     * Called before the switch check, so it receives every message regardless of LOG_PRINT.
     */
    public static void print(int priority, String msg, Throwable t) {
    }
}
