/*
 * Stand-in for the Google Navigation SDK's minified geo point (or.x_2, not available): latitude
 * o() and longitude q() in millionths of a degree; w(lat, lng) makes one; equal when both match.
 */
package com.google.android.libraries.navigation.internal.or;

public final class x_2 {
    private final int latE6;
    private final int lngE6;

    private x_2(int latE6, int lngE6) {
        this.latE6 = latE6;
        this.lngE6 = lngE6;
    }

    public static x_2 w(int latE6, int lngE6) {
        return new x_2(latE6, lngE6);
    }

    public int o() {
        return latE6;
    }

    public int q() {
        return lngE6;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof x_2 && ((x_2) other).latE6 == latE6 && ((x_2) other).lngE6 == lngE6;
    }

    @Override
    public int hashCode() {
        return 31 * latE6 + lngE6;
    }

    @Override
    public String toString() {
        return latE6 + "," + lngE6;
    }
}
