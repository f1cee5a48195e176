/*
 * Exposes the integer resource identifier used for the application name string.
 */
package com.didichuxing.mlcp.drtc;

public final class R$string {
    public static int app_name = 2131953731;

    private R$string() {}
}
