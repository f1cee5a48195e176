/*
 * Stand-in for the nav matcher library's map point (com.map.sdk.nav.libc.common.DMKMapPoint, the
 * maker's navigation engine): spherical-Mercator x and y in metres.
 */
package com.map.sdk.nav.libc.common;

public class DMKMapPoint {
    public double x;
    public double y;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
