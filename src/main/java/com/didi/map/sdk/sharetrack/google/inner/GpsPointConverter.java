/*
 * Builds a route-guidance GPS point from a map-model GpsPoint, copying accuracy, heading, speed,
 * source and phone time. It returns null for null input and always sets matched status 1, segment
 * index -1 and shape offset 0.
 */
package com.didi.map.sdk.sharetrack.google.inner;

import com.didi.common.map.model.GpsPoint;
import com.map.sdk.nav.libc.common.GeoPoint;
import com.map.sdk.nav.libc.common.RouteGuidanceGPSPoint;

public class GpsPointConverter {
    public static RouteGuidanceGPSPoint toGpsPoint(GpsPoint gpsPoint) {
        if (null == gpsPoint) {
            return null;
        }
        RouteGuidanceGPSPoint point = new RouteGuidanceGPSPoint();
        point.accuracy = gpsPoint.accuracy;
        point.heading = gpsPoint.heading;
        point.matchedStatus = 1;
        GeoPoint geoPoint = new GeoPoint();
        // Degrees become integer millionths and the cast truncates, e.g. 39.9123456 gives
        // 39912345.
        geoPoint.setLatitudeE6((int) (gpsPoint.latitude * 1E6));
        geoPoint.setLongitudeE6((int) (gpsPoint.longitude * 1E6));
        point.point = geoPoint;
        point.segmentIndex = -1;
        point.shapeOffSet = 0;
        // Integer division drops the remainder, so 1999 becomes 1.
        point.timestamp = gpsPoint.time / 1000L;
        point.velocity = gpsPoint.speed;
        point.source = gpsPoint.source;
        point.phoneTimeSec = gpsPoint.phoneTimeSec;
        return point;
    }
}
