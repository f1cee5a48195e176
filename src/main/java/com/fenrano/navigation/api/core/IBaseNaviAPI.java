/*
 * Route and traffic requests of a navigation session, built from its state: reroute after a yaw
 * (with or without a separate start position), switching to another route by moving or clicking,
 * polling the other routes and their traffic, syncing the route to the passenger and refreshing
 * traffic. Route requests give a builder or a planner, traffic requests an updater; each is sent
 * once enqueued.
 */
package com.fenrano.navigation.api.core;

import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;

import java.math.BigInteger;
import java.util.List;

public interface IBaseNaviAPI {

    INaviPlannerBuilder yawRoute(IRoute route, INaviLocation bindLocation, int bindIndex,
            INaviLocation lastBindLocation, int param1, int param2, int param3, int param4);

    INaviPlannerBuilder yawRoute(IRoute route, INaviLocation startLocation, INaviLocation bindLocation,
            int bindIndex, INaviLocation lastBindLocation, int heading, int uiHeading, int uiWidth,
            int uiHeight);

    INaviPlannerBuilder moveSelectRoute(IRoute startRoute, INaviLocation originLocation,
            INaviLocation matchLocation, int matchIndex, INaviLocation lastMatchLocation,
            int lastMatchIndex, int routeCount, BigInteger targetRouteId, int compareType,
            List<BigInteger> otherRouteIds);

    INaviTrafficUpdater clickSelectRoute(IRouteEx route, INaviLocation bindLocation, int bindIndex,
            List<BigInteger> otherRouteIds, BigInteger targetRouteId, int compareType);

    INaviPlanner pollMultiRoute(IRouteEx route, INaviLocation originLocation, INaviLocation bindLocation,
            int bindIndex, List<BigInteger> otherRouteIds);

    INaviTrafficUpdater pollTraffic(IRouteEx route, INaviLocation originLocation,
            INaviLocation bindLocation, int bindIndex, List<BigInteger> otherRouteIds);

    INaviPlannerBuilder syncMsg2Psg(IRoute route, INaviLocation location, boolean emergency);

    INaviTrafficUpdater updateTraffic(IRouteEx route, INaviLocation bindLocation, int bindIndex,
            List<BigInteger> otherRouteIds);
}
