/*
 * Common shape of event markers on the navigation map: a position, a marker style and click
 * handling.
 */
package com.fenrano.navigation.mvp;

import com.didi.common.map.model.LatLng;

import listener.MarkerClickListener;

public interface IEventData {

    enum MarkerType{
        TRAFFIC_ICON,
        TRAFFIC_BUBBLE,
        TRAFFIC_ICON_BUBBLE
    }

    LatLng getEventPos();

    MarkerType getMarkerType();

    MarkerClickListener getMarkerClickListener();
}
