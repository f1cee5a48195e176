/*
 * Carries a route identifier and a list of integer traffic values as a NaviEvent; both are fixed
 * at construction.
 */
package com.fenrano.navigation.engine.event;

import java.math.BigInteger;
import java.util.ArrayList;

public class TrafficUpdateEvent extends NaviEvent {

    private final BigInteger routeId;
    private final ArrayList<Integer> trafficIndex;

    public TrafficUpdateEvent(BigInteger routeId,ArrayList<Integer> trafficIndex) {
        this.routeId = routeId;
        this.trafficIndex = trafficIndex;
    }

    public BigInteger getRouteId() {
        return routeId;
    }

    /**
     * Returns the same list passed to the constructor, not a copy.
     */
    public ArrayList<Integer> getTrafficIndex() {
        return trafficIndex;
    }
}
