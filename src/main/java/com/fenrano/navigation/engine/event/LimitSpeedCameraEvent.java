/*
 * A single speed-limit camera: update type 0 adds it, 1 refreshes it, 2 removes it; its camera
 * kind, limit speed, position and description.
 */
package com.fenrano.navigation.engine.event;

import com.didi.common.map.model.LatLng;

/**
 * Unlike LaneEvent, this class does not override equals or hashCode, so two events for the same
 * camera are equal only when they are the same object.
 */
public class LimitSpeedCameraEvent extends NaviEvent {

    private final int updateType;
    private final int type;
    private final int speed;
    private final LatLng location;
    private final String describe;

    /**
     * Each field is final and set only here; the constructor does not check the update type, the
     * speed or whether the location is null.
     */
    public LimitSpeedCameraEvent(int updateType, int type, int speed, LatLng location, String describe) {
        this.updateType = updateType;
        this.type = type;
        this.speed = speed;
        this.location = location;
        this.describe = describe;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getType() {
        return type;
    }

    public int getSpeed() {
        return speed;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getDescribe() {
        return describe;
    }

    @Override
    public String toString() {
        // The location and description are left out, so two events at different places can log the
        // same text.
        return "LimitSpeedCameraEvent{updateType=" + updateType + ", type=" + type + ", speed=" + speed + '}';
    }
}
