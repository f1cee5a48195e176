/*
 * A mission (task bubble) event of the guidance engine along the route; the route progress keeps
 * the ones seen by id and drops them when the route changes. It carries the route and mission ids,
 * the mission kind and position, how it is shown (display 1 removes, 2 icon, 3 distance bubble,
 * 4 distance only), the distance left to it, where a tap came from, and the counts the engine
 * fills in for a tapped mission.
 */
package com.fenrano.navigation.engine.event;

import com.didi.common.map.model.LatLng;

import java.math.BigInteger;

public class MissionEvent extends NaviEvent {

    private final BigInteger routeId;
    private final long missionId;
    private final int missionType;
    private final LatLng missionPos;
    private final int missionDisplay;
    private Integer missionDistance;
    private int missionFrom;
    private int useableCount;
    private int uselessCount;

    public MissionEvent(BigInteger routeId, long missionId, int missionType, LatLng missionPos, int missionDisplay, Integer missionDistance) {
        this.routeId = routeId;
        this.missionId = missionId;
        this.missionType = missionType;
        this.missionPos = missionPos;
        this.missionDisplay = missionDisplay;
        this.missionDistance = missionDistance;
    }

    public BigInteger getRouteId() {
        return routeId;
    }

    public long getMissionId() {
        return missionId;
    }

    public int getMissionType() {
        return missionType;
    }

    public LatLng getMissionPos() {
        return missionPos;
    }

    public int getMissionDisplay() {
        return missionDisplay;
    }

    public Integer getMissionDistance() {
        return missionDistance;
    }

    public void setMissionDistance(Integer missionDistance) {
        this.missionDistance = missionDistance;
    }

    public int getMissionFrom() {
        return missionFrom;
    }

    /** Where the tap came from (1 the distance bubble, 2 the icon). */
    public void setMissionFrom(int missionFrom) {
        this.missionFrom = missionFrom;
    }

    public int getUseableCount() {
        return useableCount;
    }

    public int getUselessCount() {
        return uselessCount;
    }

    /** The engine's latest distance and vote counts of the mission. */
    public void updateVariableData(int distance, int useableCount, int uselessCount) {
        this.missionDistance = distance;
        this.useableCount = useableCount;
        this.uselessCount = uselessCount;
    }

    @Override
    public String toString() {
        return "MissionEvent{routeId=" + routeId + ", missionId=" + missionId + ", missionType=" + missionType
                + ", missionDisplay=" + missionDisplay + ", missionDistance=" + missionDistance + '}';
    }
}
