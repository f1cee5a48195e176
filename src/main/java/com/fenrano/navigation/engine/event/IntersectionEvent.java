/*
 * The next junction on the route as the engine reports it: route-point index, junction (turn) type,
 * distance left to it, the road name after it, the turn-arrow lengths and offset the map draws,
 * the connecting length and link road type, whether it is the last junction before the
 * destination, and its position.
 */
package com.fenrano.navigation.engine.event;

import com.didi.common.map.model.LatLng;

/**
 * Immutable: all twelve fields are final and set once in the constructor, so a changed junction
 * needs a new event.
 */
public class IntersectionEvent extends NaviEvent {

    /**
     * The route-point index the junction lies at, counted along the route's points.
     */
    private final int index;
    private final int intersection;
    private final int leftDistance;
    private final String roadName;
    private final int actionLength;
    private final int maxActionLength;
    private final int maxPreActionLength;
    private final int offsetRatio;
    private final int connectLength;
    private final int linkRoadType;
    /**
     * True only for the last junction before the destination.
     */
    private final boolean lastIntersection;
    /**
     * The junction's position on the map, kept as given and possibly null.
     */
    private final LatLng targetPos;

    /**
     * Takes the values in field order with no checks; since nine of them are ints, two swapped int
     * arguments still compile and end up in the wrong fields.
     */
    public IntersectionEvent(int index, int intersection, int leftDistance, String roadName, int actionLength, int maxActionLength, int maxPreActionLength, int offsetRatio, int connectLength, int linkRoadType, boolean lastIntersection, LatLng targetPos) {
        this.index = index;
        this.intersection = intersection;
        this.leftDistance = leftDistance;
        this.roadName = roadName;
        this.actionLength = actionLength;
        this.maxActionLength = maxActionLength;
        this.maxPreActionLength = maxPreActionLength;
        this.offsetRatio = offsetRatio;
        this.connectLength = connectLength;
        this.linkRoadType = linkRoadType;
        this.lastIntersection = lastIntersection;
        this.targetPos = targetPos;
    }

    public int getIndex() {
        return index;
    }

    public int getIntersection() {
        return intersection;
    }

    public int getLeftDistance() {
        return leftDistance;
    }

    public String getRoadName() {
        return roadName;
    }

    public int getActionLength() {
        return actionLength;
    }

    public int getMaxActionLength() {
        return maxActionLength;
    }

    public int getMaxPreActionLength() {
        return maxPreActionLength;
    }

    public int getOffsetRatio() {
        return offsetRatio;
    }

    public int getConnectLength() {
        return connectLength;
    }

    public int getLinkRoadType() {
        return linkRoadType;
    }

    public boolean isLastIntersection() {
        return lastIntersection;
    }

    public LatLng getTargetPos() {
        return targetPos;
    }

    @Override
    public String toString() {
        // Prints all twelve fields, the position included unlike HawkEyeEvent's, and string
        // concatenation writes a null road name or position as "null".
        return "IntersectionEvent{" +
                "index=" + index +
                ", intersection=" + intersection +
                ", leftDistance=" + leftDistance +
                ", roadName=" + roadName +
                ", actionLength=" + actionLength +
                ", maxActionLength=" + maxActionLength +
                ", maxPreActionLength=" + maxPreActionLength +
                ", offsetRatio=" + offsetRatio +
                ", connectLength=" + connectLength +
                ", linkRoadType=" + linkRoadType +
                ", lastIntersection=" + lastIntersection +
                ", targetPos=" + targetPos +
                '}';
    }
}
