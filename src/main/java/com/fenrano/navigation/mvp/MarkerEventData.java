/*
 * Holds an immutable marker event made of route ID, map position and marker type, and produces the
 * matching click listener through NaviEventUtils.
 */
package com.fenrano.navigation.mvp;

import com.didi.common.map.model.LatLng;

import java.util.Objects;

import listener.MarkerClickListener;

public class MarkerEventData implements IEventData {

    private final long routeId;
    private final LatLng position;
    private final MarkerType markerType;


    public MarkerEventData(long routeId, LatLng position, MarkerType markerType) {
        this.routeId = routeId;
        this.position = position;
        this.markerType = markerType;
    }

    public long getRouteId() {
        return routeId;
    }

    /**
     * Instances match only when route ID, marker type and position all agree. A null position on
     * either side makes them unequal unless both references are the same object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarkerEventData)) return false;
        MarkerEventData that = (MarkerEventData) o;
        if (position == null || that.getEventPos() == null) {
            return false;
        }
        return routeId == that.getRouteId() && markerType == that.getMarkerType() && position.equals(that.getEventPos());
    }

    @Override
    public int hashCode() {
        return Objects.hash(routeId, markerType, position);
    }

    @Override
    public LatLng getEventPos() {
        return position;
    }

    @Override
    public MarkerClickListener getMarkerClickListener() {
        return NaviEventUtils.convertEventData(this);
    }

    @Override
    public MarkerType getMarkerType() {
        return markerType;
    }
}
