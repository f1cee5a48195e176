/*
 * Stand-in for MapPolyline of the maker's map SDK (com.didi.map.outer.model, not available): a
 * route line drawn on the map, as a tap on it reports it: the id of the route it draws.
 */
package com.didi.map.outer.model;

public class MapPolyline {
    private final long routeId;

    public MapPolyline(long routeId) {
        this.routeId = routeId;
    }

    public long getRouteId() {
        return routeId;
    }
}
