/*
 * Stand-in for the Google Navigation SDK's minified circle (agp.a_2, not available): centre a
 * (latitude) and b (longitude) in degrees, radius c in metres.
 */
package com.google.android.libraries.navigation.internal.agp;

public final class a_2 {
    public final double a;
    public final double b;
    public final double c;

    public a_2(double latitude, double longitude, double radius) {
        this.a = latitude;
        this.b = longitude;
        this.c = radius;
    }
}
