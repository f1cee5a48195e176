/*
 * The GPS part of a risk event: the event's time window and the points picked for it.
 */
package com.didichuxing.tracklib.model;

import java.util.List;

public class RiskGpsData {
    private long startTime;
    private long endTime;
    private List<GpsPoint> gpsPoints;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGpsPoints(List<GpsPoint> gpsPoints) {
        this.gpsPoints = gpsPoints;
    }
}
