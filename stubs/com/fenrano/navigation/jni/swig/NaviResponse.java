/*
 * Stand-in for the navigation engine's SWIG proxy com.fenrano.navigation.jni.swig.NaviResponse (the
 * maker's native guidance library, not served by any registry): the engine's parsed answer to one
 * route or traffic request. It carries the error code (0 is success), the optimal and polled route
 * ids, the traffic part with its size (null and 0 when the answer has none) and the routes it
 * brought (empty when none).
 */
package com.fenrano.navigation.jni.swig;

import com.fenrano.navigation.base.route.IRoute;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

public class NaviResponse {
    private final int errorCode;
    private final BigInteger optimalRouteId;
    private final BigInteger pollingRouteId;
    private final TrafficResponse trafficResponse;
    private final int trafficResponseSize;
    private final List<IRoute> routes;

    public NaviResponse(int errorCode, BigInteger optimalRouteId, BigInteger pollingRouteId,
            TrafficResponse trafficResponse, int trafficResponseSize) {
        this(errorCode, optimalRouteId, pollingRouteId, trafficResponse, trafficResponseSize, null);
    }

    public NaviResponse(int errorCode, BigInteger optimalRouteId, BigInteger pollingRouteId,
            TrafficResponse trafficResponse, int trafficResponseSize, List<IRoute> routes) {
        this.routes = routes == null ? Collections.<IRoute>emptyList() : routes;
        this.errorCode = errorCode;
        this.optimalRouteId = optimalRouteId;
        this.pollingRouteId = pollingRouteId;
        this.trafficResponse = trafficResponse;
        this.trafficResponseSize = trafficResponseSize;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public BigInteger getOptimalRouteId() {
        return optimalRouteId;
    }

    public BigInteger getPollingRouteId() {
        return pollingRouteId;
    }

    public TrafficResponse getTrafficResponse() {
        return trafficResponse;
    }

    public int getTrafficResponseSize() {
        return trafficResponseSize;
    }

    public List<IRoute> getRoutes() {
        return routes;
    }
}
