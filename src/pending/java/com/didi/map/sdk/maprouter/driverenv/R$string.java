/*
 * Holds the integer resource id of the app_name string.
 */
package com.didi.map.sdk.maprouter.driverenv;

public final class R$string {

    private R$string() {}

    public static int app_name = 2131953731;
}
