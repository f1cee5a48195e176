/*
 * Stand-in for the nav matcher library's geo point (com.map.sdk.nav.libc.common.GeoPoint, the
 * maker's navigation engine, not served by any registry): latitude and longitude in millionths of
 * a degree.
 */
package com.map.sdk.nav.libc.common;

public class GeoPoint {
    private int latitudeE6;
    private int longitudeE6;

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public void setLatitudeE6(int latitudeE6) {
        this.latitudeE6 = latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public void setLongitudeE6(int longitudeE6) {
        this.longitudeE6 = longitudeE6;
    }
}
