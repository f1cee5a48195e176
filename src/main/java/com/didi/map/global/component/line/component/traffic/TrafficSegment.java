/*
 * One traffic-coloured stretch of a route line: its ARGB colour over the route points from
 * startIndex to endIndex.
 */
package com.didi.map.global.component.line.component.traffic;

public class TrafficSegment {
    public int color;
    public int startIndex;
    public int endIndex;
}
