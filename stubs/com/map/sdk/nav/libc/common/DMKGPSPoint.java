/*
 * Stand-in for the nav matcher library's GPS point (com.map.sdk.nav.libc.common.DMKGPSPoint, the
 * maker's navigation engine): a fix in map coordinates with the route segment it is bound to.
 */
package com.map.sdk.nav.libc.common;

public class DMKGPSPoint {
    public DMKMapPoint mapPoint;
    public int segmentIndex;
    public int segmentOffset;
    public float heading;
    public float velocity;
    public int locationAccuracy;
    public long timestamp;
    public int source;
}
