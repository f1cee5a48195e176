/*
 * Holds the app_name string resource id as a mutable static int.
 */
package com.didi.mapbizinterface;

public final class R$string {
    private R$string() {}

    public static int app_name = 0x7f130843;
}
