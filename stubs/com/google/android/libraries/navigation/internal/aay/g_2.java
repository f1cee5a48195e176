/*
 * Stand-in for the Google Navigation SDK's minified S2 latitude/longitude (aay.g_2, S2 geometry;
 * not available): d(lat, lng) from degrees, or the direction of a point; a() latitude and b()
 * longitude in degrees; toPoint() the unit point.
 */
package com.google.android.libraries.navigation.internal.aay;

public final class g_2 {
    private final double latRadians;
    private final double lngRadians;

    private g_2(double latRadians, double lngRadians) {
        this.latRadians = latRadians;
        this.lngRadians = lngRadians;
    }

    public g_2(h_2 p) {
        this(Math.atan2(p.z, Math.sqrt(p.x * p.x + p.y * p.y)), Math.atan2(p.y, p.x));
    }

    public static g_2 d(double latDegrees, double lngDegrees) {
        return new g_2(Math.toRadians(latDegrees), Math.toRadians(lngDegrees));
    }

    public double a() {
        return Math.toDegrees(latRadians);
    }

    public double b() {
        return Math.toDegrees(lngRadians);
    }

    public h_2 toPoint() {
        double cosLat = Math.cos(latRadians);
        return new h_2(Math.cos(lngRadians) * cosLat, Math.sin(lngRadians) * cosLat, Math.sin(latRadians));
    }
}
