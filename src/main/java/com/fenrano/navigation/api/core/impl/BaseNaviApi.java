/*
 * Common part of the navigation APIs built on a native engine API (normal or order navigation).
 * Each session request sets its event type and the navigation state it is built from (NaviInfoNative)
 * on the engine API; polls and traffic requests run on the order pollers with that state. The API
 * is its own request builder and planner: enqueue picks the retry strategy for the event
 * type set, wires the request helper and the callback into the engine and runs it. The engine asks
 * the helper for the request ids and posts each body; the body is sent over HTTP after the asked
 * delay and the answer (an empty one on failure) goes back to the engine. Begin, retry and finish
 * reach the caller on the main thread, the finish in both forms: the answer, then its routes with
 * the request's event type and error code; cancel drops queued work and the callback, then cancels
 * the engine request.
 */
package com.fenrano.navigation.api.core.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.hawaii.utils.AsyncNetUtils;
import com.fenrano.navigation.api.core.IBaseNaviAPI;
import com.fenrano.navigation.api.core.INaviPlanner;
import com.fenrano.navigation.api.core.INaviPlannerBuilder;
import com.fenrano.navigation.api.core.INaviTrafficUpdater;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.ctx.IUserInfo;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.ctx.NaviContextImpl;
import com.fenrano.navigation.jni.sub.NaviInfoNative;
import com.fenrano.navigation.jni.swig.APIRequestCallback;
import com.fenrano.navigation.jni.swig.APIRequestHelper;
import com.fenrano.navigation.jni.swig.BaseNaviAPI;
import com.fenrano.navigation.jni.swig.DefaultRetryStrategy;
import com.fenrano.navigation.jni.swig.NaviBusinessBridge;
import com.fenrano.navigation.jni.swig.NaviResponse;
import com.fenrano.navigation.jni.swig.RequestInfo;
import com.fenrano.navigation.jni.swig.RetryStrategy;
import com.fenrano.navigation.jni.swig.SWIGTYPE_p_unsigned_char;
import com.fenrano.navigation.utils.HWLogWrapper;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.navigation.route.RouteResult;
import app.navigation.route.TrafficResult;
import request.RequestIdUtils;

/**
 * One instance is the API, the builder and the planner at once. Each builder method writes the
 * event type and navigation state straight onto the shared engine API, so a later call replaces
 * what an earlier one set, and enqueue runs whatever was set last.
 */
abstract class BaseNaviApi<T extends BaseNaviAPI> implements IBaseNaviAPI, INaviPlannerBuilder, INaviPlanner {
    private static final String TAG = "BaseNaviApi";

    protected final INaviContext context;
    protected final T naviApi;
    /**
     * A handler on the main looper, so delayed posts and caller callbacks run on the main thread,
     * and cancel can drop all of them at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by enqueue and cleared by cancel. Every use checks it for null, because cancel can run
     * between posting a task and running it.
     */
    private Callback callback;

    BaseNaviApi(INaviContext context, T naviApi) {
        this.context = context;
        this.naviApi = naviApi;
    }

    /** The engine's retry strategy for a request of this event type. */
    protected RetryStrategy getRetryStrategy(int eventType) {
        // The same default strategy for every event type; a subclass can override this to choose
        // one per type.
        return new DefaultRetryStrategy();
    }

    /**
     * Returns this instance, and build returns it too, so the request only goes out when enqueue
     * is called.
     */
    private INaviPlannerBuilder request(NaviInfoNative info) {
        naviApi.setEventType(info.getEventType());
        naviApi.setNaviInfo(info);
        return this;
    }

    @Override
    public INaviPlannerBuilder yawRoute(IRoute route, INaviLocation bindLocation, int bindIndex,
            INaviLocation lastBindLocation, int param1, int param2, int param3, int param4) {
        // Delegates with a null start location. The four ints become heading, UI heading, UI width
        // and UI height, in that order.
        return yawRoute(route, null, bindLocation, bindIndex, lastBindLocation, param1, param2, param3, param4);
    }

    @Override
    public INaviPlannerBuilder yawRoute(IRoute route, INaviLocation startLocation, INaviLocation bindLocation,
            int bindIndex, INaviLocation lastBindLocation, int heading, int uiHeading, int uiWidth, int uiHeight) {
        // Passes 0 as the last bind index and null as the other route ids.
        return request(new NaviInfoNative(NaviBusinessBridge.getAPI_YAW_ROUTE(), route, startLocation,
                bindLocation, bindIndex, lastBindLocation, 0, null)
                .setViewParams(heading, uiHeading, uiWidth, uiHeight));
    }

    @Override
    public INaviPlannerBuilder moveSelectRoute(IRoute startRoute, INaviLocation originLocation,
            INaviLocation matchLocation, int matchIndex, INaviLocation lastMatchLocation, int lastMatchIndex,
            int routeCount, BigInteger targetRouteId, int compareType, List<BigInteger> otherRouteIds) {
        return request(new NaviInfoNative(NaviBusinessBridge.getAPI_MOVE_SELECT_ROUTE(), startRoute,
                originLocation, matchLocation, matchIndex, lastMatchLocation, lastMatchIndex, otherRouteIds)
                .setRouteSwitch(targetRouteId, compareType, routeCount));
    }

    @Override
    public INaviTrafficUpdater clickSelectRoute(IRouteEx route, INaviLocation bindLocation, int bindIndex,
            List<BigInteger> otherRouteIds, BigInteger targetRouteId, int compareType) {
        // The pollers get only the context and their own state. They never touch this instance's
        // engine API or callback, so a poll does not replace a pending route request.
        return new OrderTrafficPoller(context, new NaviInfoNative(NaviBusinessBridge.getAPI_CLICK_SELECT_ROUTE(),
                route, null, bindLocation, bindIndex, null, 0, otherRouteIds)
                .setRouteSwitch(targetRouteId, compareType, 0));
    }

    @Override
    public INaviPlanner pollMultiRoute(IRouteEx route, INaviLocation originLocation, INaviLocation bindLocation,
            int bindIndex, List<BigInteger> otherRouteIds) {
        return new OrderRoutePoller(context, new NaviInfoNative(NaviBusinessBridge.getAPI_MULTI_ROUTE(),
                route, originLocation, bindLocation, bindIndex, null, 0, otherRouteIds));
    }

    @Override
    public INaviTrafficUpdater pollTraffic(IRouteEx route, INaviLocation originLocation,
            INaviLocation bindLocation, int bindIndex, List<BigInteger> otherRouteIds) {
        return new OrderTrafficPoller(context, new NaviInfoNative(NaviBusinessBridge.getAPI_POLL_TRAFFIC(),
                route, originLocation, bindLocation, bindIndex, null, 0, otherRouteIds));
    }

    @Override
    public INaviPlannerBuilder syncMsg2Psg(IRoute route, INaviLocation location, boolean emergency) {
        // A sync carries just the route, the location and the emergency flag; there is no bind
        // location or index.
        return request(new NaviInfoNative(NaviBusinessBridge.getAPI_SYNC_ROUTE(), route, location,
                null, 0, null, 0, null).setEmergency(emergency));
    }

    @Override
    public INaviTrafficUpdater updateTraffic(IRouteEx route, INaviLocation bindLocation, int bindIndex,
            List<BigInteger> otherRouteIds) {
        return new OrderTrafficPoller(context, new NaviInfoNative(NaviBusinessBridge.getAPI_UPDATE_TRAFFIC(),
                route, null, bindLocation, bindIndex, null, 0, otherRouteIds));
    }

    @Override
    public INaviPlanner build() {
        return this;
    }

    @Override
    public void enqueue(Callback callback) {
        // The callback is stored before anything is wired, because the engine may report begin or
        // retry as soon as execute runs.
        this.callback = callback;
        // The strategy is picked from the event type the last builder method set, so one of those
        // methods must run before enqueue.
        naviApi.setRetryStrategy(getRetryStrategy(naviApi.getEventType()));
        naviApi.setHelper(requestHelper);
        naviApi.setCallback(responseCallback);
        naviApi.execute();
    }

    @Override
    public void cancel() {
        // Queued posts and pending caller callbacks are removed first. A POST already handed to
        // AsyncNetUtils still feeds its answer to the engine API afterwards.
        handler.removeCallbacksAndMessages(null);
        callback = null;
        naviApi.cancel();
    }

    private final APIRequestHelper requestHelper = new APIRequestHelper() {
        @Override
        public RequestInfo getRequestInfo() {
            // The trace and span ids are derived from the IMEI, which is null when the context has
            // no user info.
            IUserInfo user = context.getUserInfo();
            String imei = user == null ? null : user.getImei();
            RequestInfo info = new RequestInfo();
            info.setTraceId(RequestIdUtils.getTraceId(imei));
            info.setSpanId(RequestIdUtils.getSpanId(imei));
            info.setCurrentTime(BigInteger.valueOf(System.currentTimeMillis()));
            // Session id, sequence and trip id are set only for a NaviContextImpl context; other
            // contexts leave them unset.
            if (context instanceof NaviContextImpl) {
                NaviContextImpl ctx = (NaviContextImpl) context;
                info.setSessionId(ctx.getSessionId());
                info.setSeq(ctx.getSeq());
                info.setTripId(ctx.getTripId());
            }
            return info;
        }

        @Override
        public void onPost(int delayTime, String url, SWIGTYPE_p_unsigned_char data, int size) {
            // With an empty URL nothing is sent and the engine gets no answer for this body; only
            // a log line remains.
            if (TextUtils.isEmpty(url)) {
                HWLogWrapper.c(TAG, "url = null");
                return;
            }
            // The native buffer is copied into a Java array now, so the delayed task sends exactly
            // these bytes.
            byte[] body = RequestIdUtils.toByteArray(data, size);
            // The engine's delay is in milliseconds; 0 still defers the send to a later pass of
            // the main looper.
            handler.postDelayed(() -> post(url, body), delayTime);
        }
    };

    private void post(String url, byte[] body) {
        Map<String, String> headers = new HashMap<>();
        IUserInfo user = context.getUserInfo();
        if (user != null) {
            // The "Cityid" header is added only when the context has user info.
            headers.put("Cityid", user.getCityId());
        }
        if (callback != null) {
            callback.onStartPost();
        }
        AsyncNetUtils.doPost(url, body, new AsyncNetUtils.Callback() {
            @Override
            public void onSuccess(byte[] data) {
                // The engine is given the time in whole seconds, e.g. 1,234,567 ms becomes 1,234,
                // cast to int.
                naviApi.onResponse(data, data.length, (int) (System.currentTimeMillis() / 1000));
            }

            @Override
            public void onFailed(int errno, Exception e) {
                HWLogWrapper.c(TAG, "onFailed error = " + errno);
                // A failed POST still answers the engine, with an empty body of length 0; the
                // errno only reaches the log.
                naviApi.onResponse(new byte[0], 0, (int) (System.currentTimeMillis() / 1000));
            }
        }, headers);
    }

    private final APIRequestCallback responseCallback = new APIRequestCallback() {
        @Override
        public void onBegin() {
            handler.post(() -> {
                if (callback != null) {
                    // The begin type is always reported as 0.
                    callback.onBegin(0);
                }
            });
        }

        @Override
        public void onRetry(int count) {
            handler.post(() -> {
                if (callback != null) {
                    callback.onRetry(count);
                }
            });
        }

        @Override
        public void onFinish(NaviResponse naviResponse) {
            // A null response produces no finish callback at all.
            if (naviResponse == null) {
                return;
            }
            RouteResult result = new RouteResult(naviApi, naviResponse);
            // Traffic is attached only when the response carries non-empty traffic data; otherwise
            // the first onFinish gets null.
            TrafficResult traffic = naviResponse.getTrafficResponse() != null
                    && naviResponse.getTrafficResponseSize() > 0
                    ? new TrafficResult(naviResponse.getTrafficResponse(), naviResponse.getPollingRouteId())
                    : null;
            // The event type is read before posting, because a later builder call could change the
            // engine API's type before the main-thread task runs.
            int type = naviApi.getEventType();
            handler.post(() -> {
                // Applying the answer may cancel this request (a new route tears the model down):
                // the caller still hears its routes, event type and error code.
                Callback caller = callback;
                // The field is read once into a local. That way, if the first onFinish cancels
                // this request and nulls the field, the second call still reaches the same caller.
                if (caller != null) {
                    caller.onFinish(result, traffic);
                    caller.onFinish(result.getRoutesList(), type, result.getErrorCode());
                }
            });
        }
    };
}
