/*
 * Holds a generated resource id for a drawable in this package.
 */
package com.didi.hawaii.libdebugwatcher;

public final class R$drawable {
    public static int navi_marker_location = 2131233940;

    private R$drawable() {
    }
}
