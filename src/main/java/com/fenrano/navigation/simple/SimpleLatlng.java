/*
 * Plain mutable latitude/longitude pair that implements INaviLatLng and converts to and from the
 * map LatLng type.
 */
package com.fenrano.navigation.simple;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.base.location.INaviLatLng;

public class SimpleLatlng implements INaviLatLng {
    /**
     * Public and mutable, so any change made through these fields is seen by later getter calls.
     */
    public double latitude;
    public double longitude;

    public SimpleLatlng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Copies both coordinates out of the map type, so later changes to either object do not affect
     * the other; a null argument throws NullPointerException.
     */
    public SimpleLatlng(LatLng latLng) {
        this(latLng.latitude, latLng.longitude);
    }

    @Override
    public double getLat() {
        return this.latitude;
    }

    @Override
    public LatLng getLatLng() {
        // Builds a fresh LatLng on every call, so callers cannot alter this object through the
        // returned value.
        return new LatLng(this.latitude, this.longitude);
    }

    @Override
    public double getLng() {
        return this.longitude;
    }

    @Override
    public String toString() {
        return "SimpleLatlng{lat=" + this.latitude + ", lng=" + this.longitude + '}';
    }
}
