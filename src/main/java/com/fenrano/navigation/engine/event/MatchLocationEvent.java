/*
 * A fix the guidance engine has matched onto a route: the route id, the matched location (with
 * its predicted position and angle), the index of the route point it is bound to (negative when
 * it could not be bound, i.e. off the route), the offset past that point along the segment, and
 * the car animation's curve state (1 and 2 mean a curve is being run, which the camera follows
 * instead of the raw bearing).
 */
package com.fenrano.navigation.engine.event;

import com.fenrano.navigation.base.location.INaviLocation;

import java.math.BigInteger;

public class MatchLocationEvent extends NaviEvent {
    private final BigInteger routeId;
    private final INaviLocation location;
    private final int matchIndex;
    private final float shapeOffset;
    private final int bezierExecuting;

    public MatchLocationEvent(BigInteger routeId, INaviLocation location, int matchIndex, float shapeOffset,
                              int bezierExecuting) {
        this.routeId = routeId;
        this.location = location;
        this.matchIndex = matchIndex;
        this.shapeOffset = shapeOffset;
        this.bezierExecuting = bezierExecuting;
    }

    public BigInteger getRouteId() {
        return routeId;
    }

    public INaviLocation getLocation() {
        return location;
    }

    public int getMatchIndex() {
        return matchIndex;
    }

    public float getShapeOffset() {
        return shapeOffset;
    }

    public int isBezierExecuting() {
        return bezierExecuting;
    }

    @Override
    public String toString() {
        return "MatchLocationEvent{routeId=" + routeId + ", matchIndex=" + matchIndex + ", shapeOffset="
                + shapeOffset + ", bezierExecuting=" + bezierExecuting + '}';
    }
}
