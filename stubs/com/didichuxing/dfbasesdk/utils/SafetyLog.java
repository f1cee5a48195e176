/*
 * Stand-in for the exception log of the maker's face/security base SDK
 * (com.didichuxing.dfbasesdk.utils, not served by any registry): hands the exception to LogUtils.
 */
package com.didichuxing.dfbasesdk.utils;

public final class SafetyLog {
    private SafetyLog() {
    }

    public static void logException(Throwable t) {
        LogUtils.logException(t);
    }
}
