/*
 * Stand-in for the Google Navigation SDK's minified S2 point (aay.h_2, S2 geometry; not
 * available): a point (x, y, z) on or off the unit sphere; h(p) is p made unit length, b(q) the
 * angle to q in radians.
 */
package com.google.android.libraries.navigation.internal.aay;

public final class h_2 {
    public final double x;
    public final double y;
    public final double z;

    public h_2(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static h_2 h(h_2 p) {
        double norm = Math.sqrt(p.x * p.x + p.y * p.y + p.z * p.z);
        return norm == 0 ? p : new h_2(p.x / norm, p.y / norm, p.z / norm);
    }

    public double b(h_2 q) {
        double cx = y * q.z - z * q.y;
        double cy = z * q.x - x * q.z;
        double cz = x * q.y - y * q.x;
        return Math.atan2(Math.sqrt(cx * cx + cy * cy + cz * cz), x * q.x + y * q.y + z * q.z);
    }
}
