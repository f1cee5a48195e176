/*
 * Parses decimal strings into longs without throwing. On failure it returns a default and logs the
 * error only when isDebuggable2 reports true.
 */
package com.didiglobal.driver.core.support.util;

import android.util.Log;

import com.didichuxing.driver.sdk.DriverApplication;

public class SafeNumberParser {

    private SafeNumberParser() {
    }

    private static void logParseError(Exception e) {
        if (DriverApplication.getInstance().isDebuggable2()) {
            Log.e("SafeNumberParser", "parse error", e);
        }
    }

    public static long parseLong(String string) {
        return parseLongOrDefault(string, 0);
    }

    /**
     * Null, empty, non-numeric and out-of-range input all raise NumberFormatException. For
     * example, "12a" or "9223372036854775808" returns defaultValue.
     */
    public static long parseLongOrDefault(String string, long defaultValue) {
        long ret = defaultValue;
        try {
            ret = Long.parseLong(string);
        } catch (NumberFormatException e) {
            logParseError(e);
        }
        return ret;
    }

}
