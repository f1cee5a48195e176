/*
 * One GPS point of a risk event as it is uploaded: latitude and longitude in degrees times one
 * million, accuracy in metres, speed times 100, the fix time and the bearing.
 */
package com.didichuxing.tracklib.model;

public class GpsPoint {
    public int lat;
    public int lng;
    public int acc;
    public int speed;
    public long ts;
    public float bearing;
}
