/*
 * Stand-in for com.didi.hawaii.utils.b_2 of the maker's map SDK (obfuscated name of MapActionLog,
 * not available): b records a user action on the map.
 */
package com.didi.hawaii.utils;

public final class b_2 {
    private b_2() {
    }

    public static void b(String action) {
        MapActionLog.record(action);
    }
}
