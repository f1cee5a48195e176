/*
 * The navigation state a request is built from, handed to the engine's API with the request's
 * event type: the route, the start, bound and last bound positions with their route indices, the
 * other routes' ids, and what a request kind adds (heading and view size of a reroute, the target
 * route, its comparison code and the route count of a route switch, the urgency of a sync). The
 * requests store the ids of each request they build into it.
 */
package com.fenrano.navigation.jni.sub;

import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.jni.swig.NaviInfo;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

public class NaviInfoNative extends NaviInfo {
    private IRoute route;
    private INaviLocation startLocation;
    private INaviLocation bindLocation;
    private int bindIndex;
    private INaviLocation lastBindLocation;
    private int lastBindIndex;
    private List<BigInteger> otherRouteIds = Collections.emptyList();
    private int[] viewParams = new int[0];
    private BigInteger targetRouteId;
    private int compareType;
    private int routeCount;
    private boolean emergency;

    public NaviInfoNative(int eventType) {
        setEventType(eventType);
    }

    public NaviInfoNative(int eventType, IRoute route, INaviLocation startLocation,
            INaviLocation bindLocation, int bindIndex, INaviLocation lastBindLocation,
            int lastBindIndex, List<BigInteger> otherRouteIds) {
        this(eventType);
        this.route = route;
        this.startLocation = startLocation;
        this.bindLocation = bindLocation;
        this.bindIndex = bindIndex;
        this.lastBindLocation = lastBindLocation;
        this.lastBindIndex = lastBindIndex;
        if (otherRouteIds != null) {
            this.otherRouteIds = otherRouteIds;
        }
    }

    /** The four int values a reroute sends with its positions (heading and view size, or statuses). */
    public NaviInfoNative setViewParams(int... viewParams) {
        this.viewParams = viewParams;
        return this;
    }

    public NaviInfoNative setRouteSwitch(BigInteger targetRouteId, int compareType, int routeCount) {
        this.targetRouteId = targetRouteId;
        this.compareType = compareType;
        this.routeCount = routeCount;
        return this;
    }

    public NaviInfoNative setEmergency(boolean emergency) {
        this.emergency = emergency;
        return this;
    }

    public IRoute getRoute() {
        return route;
    }

    public INaviLocation getStartLocation() {
        return startLocation;
    }

    public INaviLocation getBindLocation() {
        return bindLocation;
    }

    public int getBindIndex() {
        return bindIndex;
    }

    public INaviLocation getLastBindLocation() {
        return lastBindLocation;
    }

    public int getLastBindIndex() {
        return lastBindIndex;
    }

    public List<BigInteger> getOtherRouteIds() {
        return otherRouteIds;
    }

    public int[] getViewParams() {
        return viewParams;
    }

    public BigInteger getTargetRouteId() {
        return targetRouteId;
    }

    public int getCompareType() {
        return compareType;
    }

    public int getRouteCount() {
        return routeCount;
    }

    public boolean isEmergency() {
        return emergency;
    }
}
