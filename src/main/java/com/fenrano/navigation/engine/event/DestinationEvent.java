/*
 * Distance (metres) and time (seconds) left to a stop of the route: index 0 is the destination,
 * higher indexes the pass points on the way.
 */
package com.fenrano.navigation.engine.event;

public class DestinationEvent extends NaviEvent {

    private final int index;
    private final int distance;
    private final int time;

    public DestinationEvent(int index, int distance, int time) {
        this.index = index;
        this.distance = distance;
        this.time = time;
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

    @Override
    public String toString() {
        return "DestinationEvent{index=" + index + ", distance=" + distance + ", time=" + time + '}';
    }
}
