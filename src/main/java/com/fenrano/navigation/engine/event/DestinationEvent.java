/*
 * Distance (metres) and time (seconds) left to a stop of the route: index 0 is the destination,
 * higher indexes the pass points on the way; with the pass points still ahead and whether the car
 * has arrived (1). The presenter sends (0, 0, 1, 0, 1) when the car reaches the destination.
 */
package com.fenrano.navigation.engine.event;

public class DestinationEvent extends NaviEvent {

    private final int index;
    private final int distance;
    private final int time;
    private final int passPointsLeft;
    private final int arrived;

    public DestinationEvent(int index, int distance, int time, int passPointsLeft, int arrived) {
        this.index = index;
        this.distance = distance;
        this.time = time;
        this.passPointsLeft = passPointsLeft;
        this.arrived = arrived;
    }

    public int getIndex() {
        return index;
    }

    public int getDistance() {
        return distance;
    }

    public int getTime() {
        return time;
    }

    public int getPassPointsLeft() {
        return passPointsLeft;
    }

    public boolean isArrived() {
        return arrived == 1;
    }

    @Override
    public String toString() {
        return "DestinationEvent{index=" + index + ", distance=" + distance + ", time=" + time
                + ", passPointsLeft=" + passPointsLeft + ", arrived=" + arrived + '}';
    }
}
