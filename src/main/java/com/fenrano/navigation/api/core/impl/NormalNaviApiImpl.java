/*
 * Builds reroute requests for normal navigation on top of a native NormalNaviAPI held by the base
 * class. A caller picks a route kind with extremeSpeedRoute or preferenceRoute. Each one sets the
 * native event type and then runs fillRequest, which copies the start, end, pass points, current
 * and last bound positions and previous route id into the native request. Each returns this object
 * as the builder, so the request is sent through the same instance. The event type chosen also
 * decides the retry strategy the base class asks for.
 */
package com.fenrano.navigation.api.core.impl;

import com.fenrano.navigation.api.core.INaviPlanner;
import com.fenrano.navigation.api.core.INaviPlannerBuilder;
import com.fenrano.navigation.api.core.INormalNaviAPI;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.jni.sub.BindNaviLocationNative;
import com.fenrano.navigation.jni.sub.NaviPoiListNative;
import com.fenrano.navigation.jni.sub.NaviPoiNative;
import com.fenrano.navigation.jni.swig.FirstRetryStrategy;
import com.fenrano.navigation.jni.swig.NaviBusinessBridge;
import com.fenrano.navigation.jni.swig.NaviOption;
import com.fenrano.navigation.jni.swig.NormalNaviAPI;
import com.fenrano.navigation.jni.swig.ReqRouteInfo;
import com.fenrano.navigation.jni.swig.RetryStrategy;
import com.fenrano.navigation.jni.swig.UserInfo;

class NormalNaviApiImpl extends BaseNaviApi<NormalNaviAPI>
        implements INormalNaviAPI, INaviPlanner {

    NormalNaviApiImpl(INaviContext context) {
        // The context's user info and navigation option are cast straight to the native types, so
        // a context holding other implementations fails here with ClassCastException.
        super(context, new NormalNaviAPI(
                (UserInfo) context.getUserInfo(),
                (NaviOption) context.getNaviOption()));
    }

    private void fillRequest(IRoute reducedRoute, INaviLocation matchedLoc,
            int matchedSeg, INaviLocation lastMatchedLoc, int lastMatchedSeg) {
        // The route must be an IRouteEx; the pass points sent are its original list, read through
        // that interface.
        IRouteEx route = (IRouteEx) reducedRoute;
        naviApi.setStart(new NaviPoiNative(route.getStart()));
        naviApi.setEnd(new NaviPoiNative(route.getEnd()));
        naviApi.setPassPoints(new NaviPoiListNative(route.getOriginalPassPoints()));
        // Each bound position pairs a location with its matched segment index, for both the
        // current and the previous match.
        naviApi.setCurrentBindPoint(new BindNaviLocationNative(matchedLoc, matchedSeg));
        naviApi.setLastBindPoint(new BindNaviLocationNative(lastMatchedLoc, lastMatchedSeg));

        // Only the last route id identifies the route being replaced; passfork is always sent as 0
        // by this builder.
        ReqRouteInfo reqRouteInfo = new ReqRouteInfo();
        reqRouteInfo.setLastRouteId(reducedRoute.getRouteId());
        reqRouteInfo.setPassfork(0);
        naviApi.setCurrentRoute(reqRouteInfo);
    }

    // 极速路线
    @Override
    public INaviPlannerBuilder extremeSpeedRoute(IRoute reducedRoute, INaviLocation matchedLoc,
            int matchedSeg, INaviLocation lastMatchedLoc, int lastMatchedSeg) {
        // The event type is set before the shared request fields, and it is the only difference
        // between the two route kinds.
        naviApi.setEventType(NaviBusinessBridge.getAPI_EXTREME_SPEED_ROUTE());
        fillRequest(reducedRoute, matchedLoc, matchedSeg, lastMatchedLoc, lastMatchedSeg);
        return this;
    }

    @Override
    protected RetryStrategy getRetryStrategy(int eventType) {
        // Both custom route kinds get a new FirstRetryStrategy on each call; any other event type
        // falls back to the base class's choice.
        if (eventType == NaviBusinessBridge.getAPI_EXTREME_SPEED_ROUTE() ||
            eventType == NaviBusinessBridge.getAPI_PREFERENCE_ROUTE()) {
            return new FirstRetryStrategy();
        }
        return super.getRetryStrategy(eventType);
    }
    @Override
    public INaviPlannerBuilder preferenceRoute(IRoute reducedRoute, INaviLocation matchedLoc,
                                              int matchedSeg, INaviLocation lastMatchedLoc, int lastMatchedSeg) {
        naviApi.setEventType(NaviBusinessBridge.getAPI_PREFERENCE_ROUTE());
        fillRequest(reducedRoute, matchedLoc, matchedSeg, lastMatchedLoc, lastMatchedSeg);
        return this;
    }
}
