/*
 * Stand-in for com.didichuxing.bigdata.dp.locsdk.d_2 of the maker's location SDK (obfuscated
 * name; not available): a geographic point, a longitude, b latitude (degrees), c its tag.
 */
package com.didichuxing.bigdata.dp.locsdk;

public class d_2 {
    public double a;
    public double b;
    public String c;

    public d_2(double longitude, double latitude, String tag) {
        this.a = longitude;
        this.b = latitude;
        this.c = tag;
    }
}
