/*
 * The car the navigation map draws itself: its marker, given as a map element (getPosition) so
 * the overview zoom can fit it with the route.
 */
package com.didi.map.sdk.nav.car;

import com.didi.common.map.model.NaviMapView;

import route.RouteSection;

public class CarInfo {
    private final NaviMapView marker;

    public CarInfo(NaviMapView marker) {
        this.marker = marker;
    }

    public NaviMapView getMarker() {
        return marker;
    }

    public RouteSection getPosition() {
        return new RouteSection(marker);
    }
}
