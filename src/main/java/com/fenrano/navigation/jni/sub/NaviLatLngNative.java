/*
 * An engine coordinate made from a latitude and a longitude in degrees.
 */
package com.fenrano.navigation.jni.sub;

import com.fenrano.navigation.jni.swig.NaviLatLng;

public class NaviLatLngNative extends NaviLatLng {

    public NaviLatLngNative(double lat, double lng) {
        super();
        setLat(lat);
        setLng(lng);
    }
}
