/*
 * The set of routes the engine guides along changed: the ids of all routes, the current one, the
 * first pass point on it, and why (the engine switched, the driver picked a route, or the app
 * handed the engine new routes: a start, a reroute, a poll's routes). The presenter adds the
 * prompt to show and whether the tips dialog should come up.
 */
package com.fenrano.navigation.engine.event;

import com.fenrano.navigation.jni.swig.MapRoutePoint;

import java.math.BigInteger;
import java.util.List;

public class RoutesEvent extends NaviEvent {

    /** Why the routes changed; the engine reports the value. Values chosen here. */
    public enum RouteEventReason {
        ROUTE_ENGINE(0),
        ROUTE_MANUAL(1),
        ROUTE_NEW(2);

        private final int value;

        RouteEventReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final List<BigInteger> allRouteIds;
    private final BigInteger currentRouteId;
    private final MapRoutePoint firstPassPoint;
    private final int reason;
    private String routeChangedPrompt;
    private boolean tipsDialog = true;

    public RoutesEvent(List<BigInteger> allRouteIds, BigInteger currentRouteId, MapRoutePoint firstPassPoint, int reason) {
        this.allRouteIds = allRouteIds;
        this.currentRouteId = currentRouteId;
        this.firstPassPoint = firstPassPoint;
        this.reason = reason;
    }

    public List<BigInteger> getAllRouteIds() {
        return allRouteIds;
    }

    public BigInteger getCurrentRouteId() {
        return currentRouteId;
    }

    public MapRoutePoint getFirstPassPoint() {
        return firstPassPoint;
    }

    public int getReason() {
        return reason;
    }

    public String getRouteChangedPrompt() {
        return routeChangedPrompt;
    }

    public void setRouteChangedPrompt(String routeChangedPrompt) {
        this.routeChangedPrompt = routeChangedPrompt;
    }

    public boolean isTipsDialog() {
        return tipsDialog;
    }

    public void setTipsDialog(boolean tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    @Override
    public String toString() {
        return "RoutesEvent{allRouteIds=" + allRouteIds + ", currentRouteId=" + currentRouteId + ", reason=" + reason + '}';
    }
}
