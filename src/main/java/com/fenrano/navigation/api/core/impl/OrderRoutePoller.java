/*
 * Runs order-navigation route polling through a native OrderNaviAPI while doing the HTTP work on
 * the Java side. enqueue stores the callback and starts the native request. The native side asks
 * RouteRequestHelper for request metadata and calls onPost with a URL and body; that body is sent
 * with AsyncNetUtils after the given delay on the main looper. The network result, or an empty
 * array on failure, goes back into orderApi.onResponse, and native progress reaches
 * responseCallback, which re-posts each event to the main thread before it reaches the caller.
 * cancel drops queued work and the callback, then cancels the native API.
 */
package com.fenrano.navigation.api.core.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.hawaii.utils.AsyncNetUtils;
import com.fenrano.navigation.api.core.INaviPlanner;
import com.fenrano.navigation.api.core.INaviPlannerInner;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.ctx.NaviContextImpl;
import com.fenrano.navigation.jni.sub.NaviInfoNative;
import com.fenrano.navigation.jni.swig.APIRequestCallback;
import com.fenrano.navigation.jni.swig.APIRequestHelper;
import com.fenrano.navigation.jni.swig.NaviOption;
import com.fenrano.navigation.jni.swig.NaviResponse;
import com.fenrano.navigation.jni.swig.OrderInfo;
import com.fenrano.navigation.jni.swig.OrderNaviAPI;
import com.fenrano.navigation.jni.swig.RequestInfo;
import com.fenrano.navigation.jni.swig.SWIGTYPE_p_unsigned_char;
import com.fenrano.navigation.jni.swig.TrafficResponse;
import com.fenrano.navigation.jni.swig.UserInfo;
import com.fenrano.navigation.utils.HWLogWrapper;

import app.navigation.route.RouteResult;
import app.navigation.route.TrafficResult;
import request.RequestIdUtils;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public class OrderRoutePoller implements INaviPlanner {
    /**
     * Main-looper handler: caller notifications and delayed network posts both run on the UI
     * thread, which lets cancel clear them all at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final OrderNaviAPI orderApi;

    private final APIRequestHelper requestHelper = new RouteRequestHelper(this);
    /**
     * Each event checks callback before posting and again inside the posted method, because cancel
     * can null it between the post and its run.
     */
    private final APIRequestCallback responseCallback = new APIRequestCallback() {
        @Override
        public void onBegin() {
            HWLogWrapper.c("OraMultiRoutePoller",
                    "onBegin, EventType = " + (naviInfo == null ? "null" : naviInfo.getEventType()));
            if (callback != null) {
                handler.post(() -> notifyBegin());
            }
        }

        @Override
        public void onFinish(NaviResponse naviResponse) {
            if (naviResponse == null) {
                HWLogWrapper.c("OraMultiRoutePoller", "onFinish naviResponse is Null return");
                return;
            }
            HWLogWrapper.c("OraMultiRoutePoller", "onFinish = " + naviResponse.getErrorCode() + " callback = " + callback);
            if (callback != null) {
                // The RouteResult is built on the thread that delivered the response, before the
                // post, from both the native API and the response.
                RouteResult result = new RouteResult(orderApi, naviResponse);
                handler.post(() -> notifyFinish(naviResponse, result));
            }
        }

        @Override
        public void onRetry(int count) {
            HWLogWrapper.c("OraMultiRoutePoller", "onRetry");
            if (callback != null) {
                handler.post(() -> notifyRetry(count));
            }
        }

        private void notifyBegin() {
            if (callback != null) {
                callback.onBegin(0);
            }
        }

        private void notifyFinish(NaviResponse naviResponse, RouteResult result) {
            if (callback != null) {
                TrafficResponse trafficResponse = naviResponse.getTrafficResponse();
                int sz = naviResponse.getTrafficResponseSize();
                TrafficResult trafficResult = null;
                // Traffic data is attached only when the response has a traffic object and a size
                // above zero; with size 0 the caller receives null for it.
                if (trafficResponse != null && sz > 0) {
                    trafficResult = new TrafficResult(
                            trafficResponse, naviResponse.getPollingRouteId()
                    );
                }
                callback.onFinish(result, trafficResult);
            }
        }

        private void notifyRetry(int count) {
            // Retry counts reach only callbacks that also implement INaviPlannerInner.Callback;
            // any other callback never sees them.
            if (callback instanceof INaviPlannerInner.Callback) {
                callback.onRetry(count);
            }
        }
    };
    /**
     * Set by enqueue and cleared by cancel; while it is null every native event is logged and
     * dropped.
     */
    private Callback callback;
    //云端路线要的信息，context
    private NaviContextImpl context;
    /**
     * Optional at construction; onBegin logs its event type and getRequestInfo stores into it
     * only when it is set.
     */
    private NaviInfoNative naviInfo;

    public OrderRoutePoller(INaviContext context, @Nullable NaviInfoNative naviInfo) {
        // The concrete context is required because the helper reads the session id, sequence and
        // trip id from it.
        this.context = (NaviContextImpl) context;
        this.naviInfo = naviInfo;
        orderApi = new OrderNaviAPI(
                (UserInfo) context.getUserInfo(),
                (OrderInfo) context.getOrderInfo(),
                (NaviOption) context.getNaviOption());
        // The helper and callback are wired before any execute call, so the first native request
        // can already reach them.
        orderApi.setHelper(requestHelper);
        orderApi.setCallback(responseCallback);
        if (naviInfo != null) {
            orderApi.setNaviInfo(naviInfo);
        }
        //云端轮询不做路线重试
        orderApi.setRetryStrategy(null);
    }

    @Override
    public void cancel() {
        HWLogWrapper.c("OraMultiRoutePoller", "cancel = " + this);
        // Passing null removes every message, discarding both pending caller notifications and
        // delayed HTTP posts not yet sent.
        handler.removeCallbacksAndMessages(null);
        callback = null;
        orderApi.cancel();
    }

    @Override
    public void enqueue(Callback callback) {
        HWLogWrapper.c("OraMultiRoutePoller", "enqueue = " + this + "  callback = " + callback);
        // The callback is stored before execute so that events from this run already find it.
        this.callback = callback;
        orderApi.execute();
    }

    class RouteRequestHelper extends APIRequestHelper {
        final OrderRoutePoller poller;

        RouteRequestHelper(OrderRoutePoller poller) {
            this.poller = poller;
        }

        @Override
        public RequestInfo getRequestInfo() {
            RequestInfo info = new RequestInfo();
            // Trace and span ids come from the device IMEI via RequestIdUtils; the time is sent in
            // milliseconds as a BigInteger.
            info.setTraceId(RequestIdUtils.getTraceId(poller.context.getUserInfo().getImei()));
            //获取当前时间
            info.setCurrentTime(BigInteger.valueOf(System.currentTimeMillis()));
            info.setSessionId(poller.context.getSessionId());
            info.setSeq(poller.context.getSeq());
            info.setSpanId(RequestIdUtils.getSpanId(poller.context.getUserInfo().getImei()));
            // The log id joins the results of two separate getSpanId calls.
            info.setLogId(RequestIdUtils.getSpanId(poller.context
                    .getUserInfo()
                    .getImei()) + RequestIdUtils.getSpanId(poller.context.getUserInfo()
                    .getImei()));
            info.setTripId(poller.context.getTripId());
            // The same info object is stored on naviInfo, when set, as well as returned to the
            // native side.
            if (poller.naviInfo != null) {
                poller.naviInfo.setRequestInfo(info);
            }
            return info;
        }

        @Override
        public void onPost(int delayTime, String url, SWIGTYPE_p_unsigned_char data, int size) {
            HWLogWrapper.c("OraMultiRoutePoller",
                    "url = " + url + " , body size = " + size + "  delayTime = " + delayTime);
            // With an empty or null URL nothing is sent, so no response is fed back for that post.
            if (!TextUtils.isEmpty(url)) {
                // The native buffer of size bytes is turned into a Java array right away, not
                // inside the delayed task.
                byte[] body = RequestIdUtils.toByteArray(data, size);
                // delayTime is in milliseconds; for example 2000 sends the request two seconds
                // later unless cancel clears it first.
                handler.postDelayed(() -> postRequest(url, body), delayTime);
            } else {
                HWLogWrapper.c("OraMultiRoutePoller", "url = null");
            }
        }

        private void postRequest(String url, byte[] body) {
            Map<String, String> headers = new HashMap<>();
            // Every request carries the user's city id in a Cityid header.
            headers.put("Cityid", poller.context.getUserInfo().getCityId());
            AsyncNetUtils.doPost(url, body, new RouteNetCallback(this), headers);
        }

        class RouteNetCallback implements AsyncNetUtils.Callback {
            final RouteRequestHelper helper;

            RouteNetCallback(RouteRequestHelper helper) {
                this.helper = helper;
            }

            @Override
            public void onSuccess(byte[] data) {
                HWLogWrapper.c("OraMultiRoutePoller", "onSuccess  result size = " + data.length);
                // The receive time is passed in seconds: 12,345 ms since the epoch divides to 12,
                // then is narrowed to int.
                helper.poller.orderApi.onResponse(data, data.length,
                        (int) (System.currentTimeMillis() / 1000));
            }

            @Override
            public void onFailed(int errno, Exception e) {
                // On failure an empty body of length 0 goes back instead, so the native side gets
                // an answer for every post.
                HWLogWrapper.c("OraMultiRoutePoller",
                        "onFailed error = " + errno + "  msg = " + e.getMessage());
                //失败时向底层回传空响应
                helper.poller.orderApi.onResponse(new byte[0], 0,
                        (int) (System.currentTimeMillis() / 1000));
            }
        }
    }
}
