/*
 * Maps a GPS fix to the fix's speed, read as DecelerationProcessor reads it (km/h);
 * DecelerationProcessor.detect turns its sorted fixes into one speed series with it.
 */
package com.fentalio.detect.gps;

import com.didichuxing.tracklib.model.Location;

import java.util.function.Function;

public class SpeedMapper implements Function<Location, Double> {

    @Override
    public Double apply(Location location) {
        return DecelerationProcessor.toSpeedValue(location);
    }
}
