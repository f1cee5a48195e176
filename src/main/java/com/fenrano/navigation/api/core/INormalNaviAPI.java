/*
 * Route requests of navigation without an order: the session requests, plus the fastest route or
 * the preferred route from the current bound position, each as a request builder.
 */
package com.fenrano.navigation.api.core;

import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;

public interface INormalNaviAPI extends IBaseNaviAPI {
    INaviPlannerBuilder extremeSpeedRoute(IRoute reducedRoute, INaviLocation matchedLoc,
            int matchedSeg, INaviLocation lastMatchedLoc, int lastMatchedSeg);

    INaviPlannerBuilder preferenceRoute(IRoute reducedRoute, INaviLocation matchedLoc,
            int matchedSeg, INaviLocation lastMatchedLoc, int lastMatchedSeg);
}
