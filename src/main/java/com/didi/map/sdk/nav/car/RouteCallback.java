/*
 * Receives route changes: new and old point lists, an update with index, total distance and point,
 * or a replaced route.
 */
package com.didi.map.sdk.nav.car;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface RouteCallback {
    void onRoutesChanged(List<LatLng> newRoutes, List<LatLng> oldRoutes);
    void onRouteUpdate(int index, int totalDistance, LatLng point);
    void onRouteChanged(List<LatLng> routes);
}
