/*
 * Stand-in for the device-identity helper of the maker's map SDK utilities
 * (com.didi.hawaii.utils, obfuscated h_2; not available). b() gives the id the map logs carry:
 * without the SDK's device identity, an id made once per process.
 */
package com.didi.hawaii.utils;

import java.util.UUID;

public final class h_2 {
    private static String deviceId;

    private h_2() {
    }

    public static synchronized String b() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }
}
