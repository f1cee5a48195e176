/*
 * The answer of one route planning (INaviPlanner.Callback.onFinish): the error code (0 is
 * success), the optimal route id the server picked, and the planned routes; an empty list with
 * code 0 means only traffic changed. From an engine answer it takes the error code, the optimal
 * route id and the routes the engine built. It is the engine's answer as the session's own
 * requests read it (INaviPlannerInner.INaviResponse).
 */
package app.navigation.route;

import com.fenrano.navigation.api.core.INaviPlannerInner;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.jni.swig.BaseNaviAPI;
import com.fenrano.navigation.jni.swig.NaviResponse;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

public class RouteResult implements INaviPlannerInner.INaviResponse {
    private final int errorCode;
    private final BigInteger optimalRouteId;
    private final List<IRoute> routes;

    public RouteResult(int errorCode, BigInteger optimalRouteId, List<IRoute> routes) {
        this.errorCode = errorCode;
        this.optimalRouteId = optimalRouteId;
        this.routes = routes == null ? Collections.<IRoute>emptyList() : routes;
    }

    public RouteResult(BaseNaviAPI api, NaviResponse response) {
        this(response.getErrorCode(), response.getOptimalRouteId(), response.getRoutes());
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    public BigInteger getOptimalRouteId() {
        return optimalRouteId;
    }

    @Override
    public List<IRoute> getRoutesList() {
        return routes;
    }
}
