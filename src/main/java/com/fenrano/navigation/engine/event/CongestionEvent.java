/*
 * A traffic jam ahead on the route: update type 0 shows it, 1 refreshes it, 2 removes it; its id,
 * position, jam reason, bubble type and the time the jam takes to pass, in seconds.
 */
package com.fenrano.navigation.engine.event;

import com.didi.common.map.model.LatLng;

public class CongestionEvent extends NaviEvent {

    private final int updateType;
    private final long eventId;
    private final LatLng eventPos;
    private final int jamReason;
    private final int bubbleType;
    private final int leftTime;

    public CongestionEvent(int updateType, long eventId, LatLng eventPos, int jamReason, int bubbleType, int leftTime) {
        this.updateType = updateType;
        this.eventId = eventId;
        this.eventPos = eventPos;
        this.jamReason = jamReason;
        this.bubbleType = bubbleType;
        this.leftTime = leftTime;
    }

    public int getUpdateType() {
        return updateType;
    }

    public long getEventId() {
        return eventId;
    }

    public LatLng getEventPos() {
        return eventPos;
    }

    public int getJamReason() {
        return jamReason;
    }

    public int getBubbleType() {
        return bubbleType;
    }

    public int getLeftTime() {
        return leftTime;
    }

    @Override
    public String toString() {
        return "CongestionEvent{updateType=" + updateType + ", eventId=" + eventId + ", jamReason=" + jamReason
                + ", bubbleType=" + bubbleType + ", leftTime=" + leftTime + '}';
    }
}
