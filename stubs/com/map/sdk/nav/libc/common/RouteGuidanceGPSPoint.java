/*
 * Stand-in for the nav matcher library's route-guidance point (com.map.sdk.nav.libc.common.
 * RouteGuidanceGPSPoint, the maker's navigation engine): a fix (geo point, heading, speed,
 * accuracy, fix and phone times in seconds, source) with the route segment and offset it matched.
 */
package com.map.sdk.nav.libc.common;

public class RouteGuidanceGPSPoint {
    public GeoPoint point;
    public int segmentIndex;
    public int shapeOffSet;
    public float heading;
    public float velocity;
    public int accuracy;
    public long timestamp;
    public long phoneTimeSec;
    public int source;
    public int matchedStatus;
}
