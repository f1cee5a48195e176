/*
 * The speed panel (second version of the engine's report): the car's GPS speed and the road's limit speed, km/h.
 */
package com.fenrano.navigation.engine.event;

public class SpeedIconEventV2 extends NaviEvent {

    private final int gpsSpeed;
    private final int limitSpeed;

    public SpeedIconEventV2(int gpsSpeed, int limitSpeed) {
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
        return "SpeedIconEventV2{gpsSpeed=" + gpsSpeed + ", limitSpeed=" + limitSpeed + '}';
    }
}
