/*
 * Follows the car along the route for the route line (RouteAligner): it is told the route and the
 * car's bound position on it, and reports through the RouteCallback which part of the route to
 * redraw near the car. reset forgets the throttle state; onDestroy releases what it keeps.
 */
package com.didi.map.sdk.nav.car;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface RouteTracker {
    void updatePosition(LatLng userPoint, int bindIndex, int bindIndexOffset);

    void updateRoute(List<LatLng> routePoints, LatLng userPoint, int bindIndex, int bindIndexOffset);

    void setRouteCallback(RouteCallback callback);

    void reset();

    void onDestroy();
}
