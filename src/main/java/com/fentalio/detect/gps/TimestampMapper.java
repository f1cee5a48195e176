/*
 * Maps a GPS fix to the fix's timestamp in milliseconds; DecelerationProcessor.detect turns its sorted fixes into one series
 * per value with it.
 */
package com.fentalio.detect.gps;

import com.didichuxing.tracklib.model.Location;

import java.util.function.Function;

public class TimestampMapper implements Function<Location, Long> {

    @Override
    public Long apply(Location location) {
        return location.getTimeStamp();
    }
}
