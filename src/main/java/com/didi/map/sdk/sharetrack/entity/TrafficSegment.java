/*
 * One stretch of the traffic bar (TrafficStatusBarView): its road status (0 to 4, from smooth to
 * very crowded), where it starts and ends along the route as ratios from 0 to 1, and the rectangle
 * the bar laid it out in (null until laid out).
 */
package com.didi.map.sdk.sharetrack.entity;

import android.graphics.RectF;

public class TrafficSegment {
    public int status;
    public float startRatio;
    public float endRatio;
    public RectF rect;
}
