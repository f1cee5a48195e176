/*
 * Stand-in for the map SDK's location fix (com.didi.common.map.model, obfuscated g_2; not
 * available), a plain record written from its callers: a latitude and b longitude in degrees,
 * c altitude, d accuracy in meters, e bearing, f speed, g the fix time, h the provider, j the local
 * time the record was made in milliseconds, k the phone time in seconds, l the fix source, m the
 * location type.
 */
package com.didi.common.map.model;

public class g_2 {
    public double a;
    public double b;
    public double c;
    public int d;
    public float e;
    public float f;
    public long g;
    public String h;
    public long j;
    public long k;
    public int l;
    public String m;

    @Override
    public String toString() {
        return "g_2{lat=" + a + ", lng=" + b + ", alt=" + c + ", acc=" + d + ", bearing=" + e + ", speed=" + f
                + ", time=" + g + ", provider=" + h + ", local=" + j + ", phone=" + k + ", source=" + l
                + ", type=" + m + '}';
    }
}
