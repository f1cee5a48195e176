/*
 * Stand-in for the share-track SDK's route query (com.didi.map.sdk.sharetrack.entity, the maker's
 * map SDK, not available): the start and end points of a route request.
 */
package com.didi.map.sdk.sharetrack.entity;

import com.didi.common.map.model.LatLng;

public class RouteQuery {
    private final LatLng start;
    private final LatLng end;

    public RouteQuery(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }
}
