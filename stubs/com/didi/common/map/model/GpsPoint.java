// Stand-in for GpsPoint of the maker's map SDK common layer (com.didi.common.map, not available):
// one location fix as the map and navigation code reads it.
package com.didi.common.map.model;

public class GpsPoint {
    public double latitude;
    public double longitude;
    public double altitude;
    /** Accuracy in whole metres (callers cast the fix's float accuracy down). */
    public int accuracy;
    /** Speed in metres per second. */
    public float velocity;
    /** Bearing in degrees. */
    public float direction;
    /** Fix time in milliseconds. */
    public long time;
    /** Time of the fix as the satellite receiver gave it, in milliseconds. */
    public long gpsTime;
    /** Phone time when the fix arrived, in milliseconds. */
    public long phoneTime;
    public String provider;
    /** Heading in degrees, as the route-guidance engine takes it. */
    public float heading;
    /** Speed in metres per second, as the route-guidance engine takes it. */
    public float speed;
    /** Source of the fix (an engine code). */
    public int source;
    /** Phone time of the fix in seconds. */
    public long phoneTimeSec;

    public GpsPoint() {
    }
}
