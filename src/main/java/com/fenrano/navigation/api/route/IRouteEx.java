/*
 * A planned route with its ends: besides the start, the end and the pass points the route was
 * asked with, as the reroute requests and the route reports read them.
 */
package com.fenrano.navigation.api.route;

import com.fenrano.navigation.base.location.INaviPoi;
import com.fenrano.navigation.base.route.IRoute;

import java.util.List;

public interface IRouteEx extends IRoute {
    INaviPoi getEnd();

    List<INaviPoi> getOriginalPassPoints();
}
