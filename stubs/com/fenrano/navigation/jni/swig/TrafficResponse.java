/*
 * Stand-in for the navigation engine's SWIG proxy com.fenrano.navigation.jni.swig.TrafficResponse
 * (the maker's native guidance library, not served by any registry): the traffic part of an engine
 * answer, i.e. the optimal route id, the ETA of each route in seconds and the traffic events in the
 * engine's own encoding.
 */
package com.fenrano.navigation.jni.swig;

import java.math.BigInteger;
import java.util.List;

public class TrafficResponse {
    private final BigInteger optimalRouteId;
    private final List<Integer> etas;
    private final byte[] naviEvents;

    public TrafficResponse(BigInteger optimalRouteId, List<Integer> etas, byte[] naviEvents) {
        this.optimalRouteId = optimalRouteId;
        this.etas = etas;
        this.naviEvents = naviEvents;
    }

    public BigInteger getOptimalRouteId() {
        return optimalRouteId;
    }

    public List<Integer> getEtas() {
        return etas;
    }

    public byte[] getNaviEvents() {
        return naviEvents;
    }
}
