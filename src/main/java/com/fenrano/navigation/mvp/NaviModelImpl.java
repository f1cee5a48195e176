/*
 * Builds navigation API requests from the shared RouteProgressState: off-route (yaw) rerouting
 * through an INaviPlanner and traffic refreshes through an INaviTrafficUpdater. Each request
 * re-reads route, matched index and locations from naviState at call time. It picks the order or
 * the normal API variant per request. At most one planner and one updater are kept: starting a new
 * one cancels the previous one, and destroy cancels both.
 */
package com.fenrano.navigation.mvp;

import android.text.TextUtils;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.fenrano.navigation.api.core.IBaseNaviAPI;
import com.fenrano.navigation.api.core.INaviPlanner;
import com.fenrano.navigation.api.core.INaviTrafficUpdater;
import com.fenrano.navigation.api.core.impl.NaviAPIFactory;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.location.diloc.DMapDiDiLocation;
import com.fenrano.navigation.utils.HWLogWrapper;
import nav.route.RouteProgressState;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Model层
 */
class NaviModelImpl implements INaviContract.IModel {
    /**
     * Supplies the order info that picks the API variant and the Android context used for the
     * location fallback.
     */
    private final INaviContext context;
    private final RouteProgressState naviState;
    /**
     * Latest yaw request; replaced on each getYawRoute and cancelled before replacement or on
     * destroy, but never set back to null.
     */
    private INaviPlanner planner;
    /**
     * Latest traffic request, handled the same way as planner.
     */
    private INaviTrafficUpdater trafficUpdater;

    NaviModelImpl(INaviContext context, RouteProgressState naviState) {
        this.context = context;
        this.naviState = naviState;
    }

    /**
     * 调用接口构造器，有订单号时构造订单接口，否则构造无单接口
     */
    private IBaseNaviAPI createNaviApi() {
        IBaseNaviAPI naviAPI;

        // TextUtils.isEmpty is true for both null and "", so an order without an id also gets the
        // normal, order-less API.
        String orderId = context.getOrderInfo().getOrderId();
        if (TextUtils.isEmpty(orderId)) {
            naviAPI = NaviAPIFactory.createNormalNaviAPI(context);
        } else {
            naviAPI = NaviAPIFactory.createOrderNaviAPI(context);
        }
        return naviAPI;
    }

    /**
     * 解析当前位置
     */
    INaviLocation resolveCurrentLocation() {
        // Falls back in order: stored origin location, then the DIDILocation returned by the
        // chained call (wrapped in DMapDiDiLocation), then the matched location, which may itself
        // be null.
        INaviLocation currentLocation = naviState.getOriginLocation();
        if (currentLocation == null) {
            DIDILocation androidLocation =
                    com.didichuxing.bigdata.dp.locsdk.h_2.i(context.getAndroidContext()).j();
            if (androidLocation != null) {
                currentLocation = new DMapDiDiLocation(androidLocation);
            } else {
                currentLocation = naviState.getMatchedLocation();
            }
        }
        return currentLocation;
    }

    @Override
    public void cancelYawRouteReq() {
        if (planner != null) {
            // Cancels but keeps the reference, so a later destroy cancels the same planner again.
            planner.cancel();
        }
    }

    @Override
    public void cancelMultiRoutePoll() {
    }

    @Override
    public void cancelMoveSelectRoute() {
    }

    @Override
    public void getYawRoute(final INaviLocation lastBindLocation, int tripStatus, int appStatus,
                            int continueYawTimes,
                            int maxYawTimes, INaviPlanner.Callback callback) {
        // Cancelling first leaves only one yaw request in flight; the earlier request's callback
        // belongs to a planner that is no longer tracked.
        if (planner != null) {
            planner.cancel();
        }

        INaviLocation currentLocation = resolveCurrentLocation();

        HWLogWrapper.c("nv_yaw","gMap yaw request : currentLocation = "+currentLocation+"  lastBindLocation = "+lastBindLocation);
        // Built fresh per request, so a change of order id between requests switches the API
        // variant.
        IBaseNaviAPI naviApi = createNaviApi();

        planner = naviApi.yawRoute(
                naviState.getCurrentRoute(),
                currentLocation,
                naviState.getMatchedIndex(),
                lastBindLocation,
                tripStatus,
                appStatus,
                continueYawTimes,
                maxYawTimes).build();

        // The request runs only once enqueued; the result goes to the caller's callback.
        planner.enqueue(callback);
    }

    @Override
    public void pollMultiRoute(INaviPlanner.Callback callback) {
    }

    @Override
    public void moveSelectRoute(BigInteger passengerRouteId, BigInteger gMapRouteId, IRouteEx route,
                                INaviPlanner.Callback callback) {
    }

    @Override
    public void syncMsg2Psg(IRoute route, boolean isDMAP, INaviPlanner.Callback callback) {
        // Passes this model so the helper can issue requests through it.
        NaviMessageUtils.syncRouteToPassenger(this, route, isDMAP, callback);
    }

    @Override
    public void clickSelectRoute(BigInteger passengerRouteId, BigInteger gMapRouteId,
                                INaviTrafficUpdater.Callback callback) {

    }

    @Override
    public void pollTraffic(INaviTrafficUpdater.Callback callback) {
    }

    @Override
    public void updateTraffic(INaviTrafficUpdater.Callback callback) {
        if (trafficUpdater != null) {
            trafficUpdater.cancel();
        }

        //返回其他路线的IDS
        List<BigInteger> routeIds = new ArrayList<>();
        // Collects the ids of every route except the current one, e.g. routes A, B, C with B
        // current gives [A, C]. The current route must be non-null whenever routes exist, because
        // its id is read on every pass.
        for (int i = 0; i < naviState.getRoutes().size(); i++) {
            IRouteEx ex = naviState.getRoutes().get(i);
            if (!ex.getRouteId().equals(naviState.getCurrentRoute().getRouteId())) {
                routeIds.add(ex.getRouteId());
            }
        }

        // The updater gets the current route, matched position and index, plus the alternative
        // route ids.
        trafficUpdater =
                createNaviApi().updateTraffic(
                        naviState.getCurrentRoute(),
                        naviState.getMatchedLocation(),
                        naviState.getMatchedIndex(),
                        routeIds);
        trafficUpdater.enqueue(callback);
    }

    @Override
    public void destroy() {
        // Releases both outstanding requests; either may already have been cancelled, because the
        // fields are never cleared.
        if (planner != null) {
            planner.cancel();
        }
        if (trafficUpdater != null) {
            trafficUpdater.cancel();
        }
    }

}
