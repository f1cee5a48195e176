/*
 * The speed panel: the car's GPS speed and the road's limit speed, km/h.
 */
package com.fenrano.navigation.engine.event;

public class SpeedIconEvent extends NaviEvent {

    private final int gpsSpeed;
    private final int limitSpeed;

    public SpeedIconEvent(int gpsSpeed, int limitSpeed) {
        this.gpsSpeed = gpsSpeed;
        this.limitSpeed = limitSpeed;
    }

    public int getGpsSpeed() {
        return gpsSpeed;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    @Override
    public String toString() {
        return "SpeedIconEvent{gpsSpeed=" + gpsSpeed + ", limitSpeed=" + limitSpeed + '}';
    }
}
