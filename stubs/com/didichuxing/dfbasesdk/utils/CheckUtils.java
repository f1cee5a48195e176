/*
 * Stand-in for the argument check of the maker's face/security base SDK
 * (com.didichuxing.dfbasesdk.utils, not served by any registry), written from its caller
 * (AppealLauncher): a false condition throws with the caller's message.
 */
package com.didichuxing.dfbasesdk.utils;

public final class CheckUtils {
    private CheckUtils() {
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
