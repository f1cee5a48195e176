/*
 * Stand-in for the app maker's security utility library (WSG, com.didi.security.utils), under the
 * name the clipboard monitor imports: reads one integer parameter of a remote toggle, as
 * DateUtils2.host does (the toggle's parameter when the toggle is on, else the default).
 */
package com.didi.security.utils;

public final class ConfigUtils {
    private ConfigUtils() {
    }

    public static int getInt(String toggleName, String key, int defaultValue) {
        return DateUtils2.host(toggleName, key, defaultValue);
    }
}
