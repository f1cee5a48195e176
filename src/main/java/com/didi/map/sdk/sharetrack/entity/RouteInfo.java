/*
 * A route that share-track received for the order: its id (a number in text form, null when the
 * route has none) and the route-option flags that came with it (whether route options are on for
 * this route, and whether the preferred option was taken).
 */
package com.didi.map.sdk.sharetrack.entity;

public class RouteInfo {
    private String routeId;
    private boolean routeOptEnabled;
    private boolean routeOptPreferred;

    public RouteInfo() {
    }

    public RouteInfo(String routeId, boolean routeOptEnabled, boolean routeOptPreferred) {
        this.routeId = routeId;
        this.routeOptEnabled = routeOptEnabled;
        this.routeOptPreferred = routeOptPreferred;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public boolean isRouteOptEnabled() {
        return routeOptEnabled;
    }

    public void setRouteOptEnabled(boolean routeOptEnabled) {
        this.routeOptEnabled = routeOptEnabled;
    }

    public boolean isRouteOptPreferred() {
        return routeOptPreferred;
    }

    public void setRouteOptPreferred(boolean routeOptPreferred) {
        this.routeOptPreferred = routeOptPreferred;
    }

    @Override
    public String toString() {
        return "RouteInfo{routeId=" + routeId + ", routeOptEnabled=" + routeOptEnabled
                + ", routeOptPreferred=" + routeOptPreferred + '}';
    }
}
