/*
 * Serves as the navigation model that turns the shared route state and matching engine into
 * requests: yaw rerouting, clicked or moved route selection, multi-route and traffic polling,
 * traffic update and a message sync. Each request kind has its own field holding the latest
 * planner or updater. Starting a new request cancels the previous one of that kind, so at most one
 * of each is in flight. Requests come from a fresh API built from the navigation context. They
 * usually carry the current route, a matched location and index, and the IDs of all other routes,
 * and are enqueued with the caller's callback.
 */
package com.fenrano.navigation.mvp;

import com.fenrano.navigation.api.core.IBaseNaviAPI;
import com.fenrano.navigation.api.core.INaviPlanner;
import com.fenrano.navigation.api.core.INaviTrafficUpdater;
import com.fenrano.navigation.api.core.impl.NaviAPIFactory;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.engine.simple.SimpleLocation;
import com.fenrano.navigation.utils.HWLogWrapper;
import com.fenrano.navigation.utils.TimeTips;
import nav.route.RouteProgressState;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

class DefaultNaviModel implements INaviContract.IModel {

    private final INaviContext context;
    private final RouteProgressState routeState;
    private final INaviEngine engine;

    /**
     * Latest yaw reroute request; cancelled by getYawRoute, cancelYawRouteReq and destroy.
     */
    private INaviPlanner yawPlanner;
    /**
     * Holds the request made by updateTraffic; destroy cancels it together with the yaw request.
     */
    private INaviTrafficUpdater destroyTrafficUpdater;
    private INaviPlanner moveSelectPlanner;
    private INaviPlanner multiRoutePlanner;
    private INaviTrafficUpdater pollTrafficUpdater;
    private INaviTrafficUpdater selectRouteUpdater;

    private INaviPlanner syncMsgPlanner;

    DefaultNaviModel(INaviContext context, RouteProgressState state, INaviEngine engine) {
        this.context = context;
        this.routeState = state;
        this.engine = engine;
    }

    /**
     * The cancel methods do nothing when no request of that kind has been started.
     */
    @Override
    public void cancelMoveSelectRoute() {
        if (moveSelectPlanner != null) {
            moveSelectPlanner.cancel();
        }
    }

    @Override
    public void cancelMultiRoutePoll() {
        if (multiRoutePlanner != null) {
            multiRoutePlanner.cancel();
        }
    }

    @Override
    public void cancelYawRouteReq() {
        if (yawPlanner != null) {
            yawPlanner.cancel();
        }
    }

    /**
     * The earlier select request is cancelled even when this method returns early. The route whose
     * ID equals routeId becomes the selected route and all others go into otherRoutes; if no route
     * is selected, nothing is sent.
     */
    @Override
    public void clickSelectRoute(BigInteger routeId, BigInteger notifyRouteId, INaviTrafficUpdater.Callback callback) {
        if (selectRouteUpdater != null) {
            selectRouteUpdater.cancel();
        }
        if (routeState == null || routeState.getRoutes() == null) {
            return;
        }
        List<BigInteger> otherRoutes = new ArrayList<>();
        IRouteEx currentRoute = null;
        for (int i = 0; i < routeState.getRoutes().size(); i++) {
            IRouteEx route = (IRouteEx) routeState.getRoutes().get(i);
            if (route == null || route.getRouteId().equals(routeId)) {
                if (route != null) {
                    currentRoute = route;
                }
            } else {
                otherRoutes.add(route.getRouteId());
            }
        }
        if (currentRoute == null) {
            return;
        }
        selectRouteUpdater = createNaviApi().clickSelectRoute(currentRoute, routeState.getMatchedLocation(),
                routeState.getMatchedIndex(), otherRoutes, notifyRouteId, compareRoutes(notifyRouteId, routeId));
        selectRouteUpdater.enqueue(callback);
    }

    /**
     * Cancels only the yaw and updateTraffic requests; move-select, multi-route, poll-traffic,
     * click-select and sync requests are left running.
     */
    @Override
    public void destroy() {
        if (yawPlanner != null) {
            yawPlanner.cancel();
        }
        if (destroyTrafficUpdater != null) {
            destroyTrafficUpdater.cancel();
        }
    }

    /**
     * Cancels the previous yaw request, then sends the followed route, the matched location and
     * index, and the caller's last bound location, heading and UI size.
     */
    @Override
    public void getYawRoute(INaviLocation lastBindLocation, int heading, int uiHeading, int uiWidth, int uiHeight,
                            final INaviPlanner.Callback callback) {
        if (yawPlanner != null) {
            yawPlanner.cancel();
        }
        INaviLocation currentBindLocation = routeState.getMatchedLocation();
        INaviLocation startLocation = routeState.getCurrentLocation();
        HWLogWrapper.c("nv_yaw", "yaw request : currentBindLocation = " + currentBindLocation + "  lastBindLocation = " + lastBindLocation + " startLocation = " + startLocation);
        // When a current location exists, the overload that also takes it as a start is used;
        // otherwise only the matched location is sent.
        if (startLocation != null) {
            yawPlanner = createNaviApi().yawRoute(routeState.getCurrentRoute(), startLocation, currentBindLocation,
                            routeState.getMatchedIndex(), lastBindLocation, heading, uiHeading, uiWidth, uiHeight)
                    .build();
        } else {
            yawPlanner = createNaviApi().yawRoute(routeState.getCurrentRoute(), currentBindLocation,
                            routeState.getMatchedIndex(), lastBindLocation, heading, uiHeading, uiWidth, uiHeight)
                    .build();
        }
        yawPlanner.enqueue(callback);
    }

    /**
     * Requests a route change from startRouteId toward endRouteId based on the engine's matching
     * on startRouteId. After cancelling the earlier request, it returns when the engine, either
     * match point, its location or the route list is missing.
     */
    @Override
    public void moveSelectRoute(BigInteger startRouteId, BigInteger endRouteId, IRouteEx lastRoute,
                                final INaviPlanner.Callback callback) {
        if (moveSelectPlanner != null) {
            moveSelectPlanner.cancel();
        }
        if (engine == null || engine.getMatchPoint(startRouteId) == null
                || engine.getMatchPoint(startRouteId).getNaviLocation() == null
                || engine.getLastMatchedSuccessPoint(startRouteId) == null
                || engine.getLastMatchedSuccessPoint(startRouteId).getNaviLocation() == null
                || routeState.getRoutes() == null) {
            HWLogWrapper.c("nv_yaw", "moveSelectRoute: getMatchPoint or getLastMatchedSuccessPoint error");
            return;
        }
        List<BigInteger> otherRoutes = new ArrayList<>();
        // Other routes are those differing from the state's current route, not from startRouteId.
        for (int i = 0; i < routeState.getRoutes().size(); i++) {
            IRouteEx route = (IRouteEx) routeState.getRoutes().get(i);
            if (!route.getRouteId().equals(routeState.getCurrentRoute().getRouteId())) {
                otherRoutes.add(route.getRouteId());
            }
        }
        // Both match points are wrapped as SimpleLocation with their coordinate indices, and the
        // comparison code measures the start route against lastRoute.
        moveSelectPlanner = createNaviApi().moveSelectRoute(routeState.findRouteById(startRouteId),
                routeState.getOriginLocation(), new SimpleLocation(engine.getMatchPoint(startRouteId).getNaviLocation()),
                engine.getMatchPoint(startRouteId).getCoorIdx(),
                new SimpleLocation(engine.getLastMatchedSuccessPoint(startRouteId).getNaviLocation()),
                engine.getLastMatchedSuccessPoint(startRouteId).getCoorIdx(),
                routeState.getRouteCount(), endRouteId, compareWithCurrentRoute(lastRoute, startRouteId), otherRoutes)
                .build();
        moveSelectPlanner.enqueue(callback);
    }

    /**
     * Returns before cancelling when there is no current route, so an earlier poll keeps running
     * in that case. A null route list sends an empty otherRoutes, and a null planner from the API
     * is not enqueued.
     */
    @Override
    public void pollMultiRoute(final INaviPlanner.Callback callback) {
        if (routeState == null || routeState.getCurrentRoute() == null) {
            HWLogWrapper.c("NaviModel", "pollMultiRoute return : currentRoute = null");
            return;
        }
        if (multiRoutePlanner != null) {
            multiRoutePlanner.cancel();
        }
        List<BigInteger> otherRoutes = new ArrayList<>();
        if (routeState.getRoutes() != null) {
            for (int i = 0; i < routeState.getRoutes().size(); i++) {
                IRouteEx route = (IRouteEx) routeState.getRoutes().get(i);
                if (!route.getRouteId().equals(routeState.getCurrentRoute().getRouteId())) {
                    otherRoutes.add(route.getRouteId());
                }
            }
        }

        multiRoutePlanner = createNaviApi().pollMultiRoute(routeState.getCurrentRoute(), routeState.getOriginLocation(),
                routeState.getMatchedLocation(), routeState.getMatchedIndex(), otherRoutes);
        if (multiRoutePlanner != null) {
            multiRoutePlanner.enqueue(callback);
        }
    }

    /**
     * Follows the same flow as pollMultiRoute but for traffic: a missing current route returns
     * without cancelling, a null route list gives no other IDs and a null updater is skipped.
     */
    @Override
    public void pollTraffic(INaviTrafficUpdater.Callback callback) {
        if (routeState == null || routeState.getCurrentRoute() == null) {
            HWLogWrapper.c("NaviModel", "pollTraffic return - currentRoute = null");
            return;
        }
        if (pollTrafficUpdater != null) {
            pollTrafficUpdater.cancel();
        }
        List<BigInteger> otherRoutes = new ArrayList<>();
        if (routeState.getRoutes() != null) {
            for (int i = 0; i < routeState.getRoutes().size(); i++) {
                IRouteEx route = (IRouteEx) routeState.getRoutes().get(i);
                if (!route.getRouteId().equals(routeState.getCurrentRoute().getRouteId())) {
                    otherRoutes.add(route.getRouteId());
                }
            }
        }

        pollTrafficUpdater = createNaviApi().pollTraffic(routeState.getCurrentRoute(), routeState.getOriginLocation(),
                routeState.getMatchedLocation(), routeState.getMatchedIndex(), otherRoutes);
        if (pollTrafficUpdater != null) {
            pollTrafficUpdater.enqueue(callback);
        }
    }

    @Override
    public void syncMsg2Psg(IRoute route, boolean emergency, INaviPlanner.Callback callback) {
        if (route == null) {
            HWLogWrapper.c("NaviModel", "syncMsg2Psg: current route is null.");
            return;
        }
        // Location priority is the matched location, then the origin location, then the route's
        // start point. With no matched location but an origin, the origin is used even if the
        // route has a start. If all three are missing, the method returns without cancelling or
        // sending.
        INaviLocation location = route.getStart() == null || route.getStart().getLatLng() == null ? null :
                new SimpleLocation(route.getStart().getLatLng());

        if (routeState != null) {
            if (routeState.getMatchedLocation() != null) {
                location = routeState.getMatchedLocation();
            } else if (routeState.getOriginLocation() != null) {
                location = routeState.getOriginLocation();
            }
        }
        if (location == null) {
            HWLogWrapper.c("NaviModel", "syncMsg2Psg: current location is null.");
            return;
        }

        // The earlier sync request is cancelled only once a new one is certain to be sent.
        if (syncMsgPlanner != null) {
            syncMsgPlanner.cancel();
        }

        syncMsgPlanner = createNaviApi().syncMsg2Psg(route, location, emergency)
                .build();

        syncMsgPlanner.enqueue(callback);
    }

    /**
     * Expects routeState, its route list and its current route to be non-null, as none is checked.
     * It reuses destroyTrafficUpdater, so destroy() cancels the request started here.
     */
    @Override
    public void updateTraffic(INaviTrafficUpdater.Callback callback) {
        if (destroyTrafficUpdater != null) {
            destroyTrafficUpdater.cancel();
        }
        List<BigInteger> otherRoutes = new ArrayList<>();
        for (int i = 0; i < routeState.getRoutes().size(); i++) {
            IRouteEx route = (IRouteEx) routeState.getRoutes().get(i);
            if (!route.getRouteId().equals(routeState.getCurrentRoute().getRouteId())) {
                otherRoutes.add(route.getRouteId());
            }
        }
        destroyTrafficUpdater = createNaviApi().updateTraffic(routeState.getCurrentRoute(),
                routeState.getMatchedLocation(), routeState.getMatchedIndex(), otherRoutes);
        destroyTrafficUpdater.enqueue(callback);
    }

    /**
     * A new API object is obtained for every request; the model keeps only the returned planners
     * and updaters.
     */
    private IBaseNaviAPI createNaviApi() {
        return NaviAPIFactory.createOrderNaviAPI(context);
    }

    /**
     * 比较两条路线：
     * -1: 同一条路线或找不到第二条路线
     * 2: 第二条路线ETA更短
     * 3: 第二条路线距离更短
     * 4: 其他
     */
    private int compareRoutes(BigInteger currentRouteId, BigInteger notifyRouteId) {

        // Equal non-null IDs return -1 at once, while a null first ID falls through to the
        // lookups. ETA is checked before distance, so a route that is both faster and longer gives
        // 2. For example, a getEtaDiffMin of 0 with distances 4800 against 5000 gives 3. If only
        // the notify route is found, the result is 4.
        if (currentRouteId != null && currentRouteId.equals(notifyRouteId)) {
            return -1;
        }
        if (routeState == null) {
            return -1;
        }
        IRoute currentRoute = routeState.findRouteById(currentRouteId);
        IRoute notifyRoute = routeState.findRouteById(notifyRouteId);
        if (currentRoute != null && notifyRoute != null) {
            if (TimeTips.getEtaDiffMin(notifyRoute.getCurrentOraTime() - currentRoute.getCurrentOraTime()) < 0) {
                return 2;
            }
            if (notifyRoute.getCurrentDistance(0) < currentRoute.getCurrentDistance(0)) {
                return 3;
            }
        }
        if (notifyRoute != null) {
            return 4;
        }
        return -1;
    }

    /**
     * Uses the same rules as compareRoutes, but the current route is passed as an object instead
     * of being looked up, so it need not be in routeState. A null currentRoute skips the time and
     * distance checks and yields 4 whenever notifyRouteId is found.
     */
    private int compareWithCurrentRoute(IRouteEx currentRoute, BigInteger notifyRouteId) {
        BigInteger currentRouteId = currentRoute == null ? null : currentRoute.getRouteId();
        if (currentRouteId != null && currentRouteId.equals(notifyRouteId)) {
            return -1;
        }
        if (routeState == null) {
            return -1;
        }
        IRoute notifyRoute = routeState.findRouteById(notifyRouteId);
        if (currentRoute != null && notifyRoute != null) {
            if (TimeTips.getEtaDiffMin(notifyRoute.getCurrentOraTime() - currentRoute.getCurrentOraTime()) < 0) {
                return 2;
            }
            if (notifyRoute.getCurrentDistance(0) < currentRoute.getCurrentDistance(0)) {
                return 3;
            }
        }
        if (notifyRoute != null) {
            return 4;
        }
        return -1;
    }

}
