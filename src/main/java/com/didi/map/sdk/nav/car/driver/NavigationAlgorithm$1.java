/*
 * A Location built from latitude and longitude in radians: it keeps the radian values and its
 * LocationBatch, and sets the base coordinates after converting them to degrees.
 */
package com.didi.map.sdk.nav.car.driver;

import android.location.Location;

class NavigationAlgorithm$1 extends Location {

    final LocationBatch locationBatch;

    final double latRad;

    final double lngRad;

    NavigationAlgorithm$1(LocationBatch locationBatch, String provider, double latRad, double lngRad) {
        super(provider);
        this.locationBatch = locationBatch;
        this.latRad = latRad;
        this.lngRad = lngRad;
        setLatitude(Math.toDegrees(latRad));
        setLongitude(Math.toDegrees(lngRad));
    }
}
