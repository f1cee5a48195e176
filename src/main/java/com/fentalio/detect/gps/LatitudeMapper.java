/*
 * Maps a GPS fix to the fix's latitude in degrees; DecelerationProcessor.detect turns its sorted fixes into one series
 * per value with it.
 */
package com.fentalio.detect.gps;

import com.didichuxing.tracklib.model.Location;

import java.util.function.Function;

public class LatitudeMapper implements Function<Location, Double> {

    @Override
    public Double apply(Location location) {
        return location.getLatitude();
    }
}
