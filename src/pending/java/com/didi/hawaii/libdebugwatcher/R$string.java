/*
 * Holds a generated resource id for a string in this package.
 */
package com.didi.hawaii.libdebugwatcher;

public final class R$string {
    public static int app_name = 2131953731;

    private R$string() {
    }
}
