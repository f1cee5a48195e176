/*
 * Polls order traffic updates through a native OrderNaviAPI, with the same split as the route
 * poller. The native side drives the request cycle, while this class supplies request metadata,
 * sends each body over HTTP after a main-looper delay and returns the received bytes through
 * orderApi.onResponse. Finished responses that carry traffic data become a TrafficResult, which is
 * handed to the caller on the main thread. enqueue sets the callback and starts execution; cancel
 * clears queued work and the callback before cancelling the native API.
 */
package com.fenrano.navigation.api.core.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.hawaii.utils.AsyncNetUtils;
import com.fenrano.navigation.api.core.INaviPlannerInner;
import com.fenrano.navigation.api.core.INaviTrafficUpdater;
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
import com.fenrano.navigation.jni.swig.UserInfo;
import com.fenrano.navigation.utils.HWLogWrapper;

import app.navigation.route.TrafficResult;
import request.RequestIdUtils;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public class OrderTrafficPoller implements INaviTrafficUpdater {
    /**
     * All caller notifications and delayed HTTP sends go through this main-looper handler, so one
     * removeCallbacksAndMessages in cancel stops them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final OrderNaviAPI orderApi;
    private final APIRequestHelper requestHelper = new TrafficRequestHelper(this);
    /**
     * Bridges native events to the caller; each one is checked for a callback before it is posted
     * to the main thread.
     */
    private final APIRequestCallback responseCallback = new APIRequestCallback() {
        @Override
        public void onBegin() {
            HWLogWrapper.c("OraTrafficPoller",
                    "onBegin, EventType = " + (naviInfo == null ? "null" : naviInfo.getEventType()));
            if (callback != null) {
                handler.post(() -> notifyBegin());
            }
        }

        // Like the other notify methods, this one re-checks callback when it runs.
        private void notifyBegin() {
            if (callback != null) {
                callback.onBegin();
            }
        }

        @Override
        public void onFinish(NaviResponse naviResponse) {
            if (naviResponse == null) {
                HWLogWrapper.c("OraTrafficPoller", " onFinish naviResponse is Null return");
                return;
            }
            HWLogWrapper.c("OraTrafficPoller", "onFinish = " + naviResponse.getErrorCode());
            // A response without traffic data ends here, so the caller gets no onFinish for it at
            // all.
            if (naviResponse.getTrafficResponse() == null) {
                HWLogWrapper.c("OraTrafficPoller", "Finish naviResponse.getTrafficResponse is Null return");
                return;
            }
            // The result pairs the traffic data with the polling route id it belongs to, and it is
            // built before the callback check.
            TrafficResult result = new TrafficResult(naviResponse.getTrafficResponse(), naviResponse.getPollingRouteId());
            if (callback != null) {
                handler.post(() -> notifyFinish(result));
            }
        }

        @Override
        public void onRetry(int count) {
            HWLogWrapper.c("OraTrafficPoller", "onRetry  count = " + count);
            if (callback != null) {
                handler.post(() -> notifyRetry(count));
            }
        }

        private void notifyFinish(TrafficResult result) {
            if (callback != null) {
                callback.onFinish(result);
            }
        }

        private void notifyRetry(int count) {
            // Retry counts go only to callbacks that also implement INaviPlannerInner.Callback,
            // through a cast; others are skipped.
            if (callback instanceof INaviPlannerInner.Callback) {
                ((INaviPlannerInner.Callback) callback).onRetry(count);
            }
        }
    };

    /**
     * Assigned by enqueue and set to null by cancel; posted notifications test it again before
     * use.
     */
    private Callback callback;

    //云端轮询要的信息，context
    private NaviContextImpl context;
    /**
     * May be null at construction; onBegin logs its event type and getRequestInfo stores the
     * request info into it.
     */
    private NaviInfoNative naviInfo;

    public OrderTrafficPoller(INaviContext context, @Nullable NaviInfoNative naviInfo) {
        // The cast to NaviContextImpl is needed for the session id, sequence and trip id read in
        // getRequestInfo.
        this.context = (NaviContextImpl) context;
        this.naviInfo = naviInfo;
        orderApi = new OrderNaviAPI(
                (UserInfo) context.getUserInfo(),
                (OrderInfo) context.getOrderInfo(),
                (NaviOption) context.getNaviOption());
        orderApi.setHelper(requestHelper);
        orderApi.setCallback(responseCallback);
        // The native API gets navigation info only when one was supplied.
        if (naviInfo != null) {
            orderApi.setNaviInfo(naviInfo);
        }
        //这个设置为null
        orderApi.setRetryStrategy(null);
    }

    @Override
    public byte[] getRequestData() {
        return null;
    }

    @Override
    public void parseData(byte[] data, Callback callback) {

    }

    @Override
    public void cancel() {
        HWLogWrapper.c("OraTrafficPoller", "cancel " + this);
        // Clearing every handler message drops delayed sends and notifications that are still
        // queued, before the native cancel.
        handler.removeCallbacksAndMessages(null);
        callback = null;
        orderApi.cancel();
    }

    @Override
    public void enqueue(Callback callback) {
        HWLogWrapper.c("OraTrafficPoller", "enqueue   callback = " + callback);
        // The callback must be in place before execute, because native events can arrive as soon
        // as the request starts.
        this.callback = callback;
        orderApi.execute();
    }

    class TrafficRequestHelper extends APIRequestHelper {
        final OrderTrafficPoller poller;

        TrafficRequestHelper(OrderTrafficPoller poller) {
            this.poller = poller;
        }

        @Override
        public RequestInfo getRequestInfo() {
            RequestInfo info = new RequestInfo();
            // Ids derive from the device IMEI through RequestIdUtils; the current time is in
            // milliseconds, wrapped in a BigInteger.
            info.setTraceId(RequestIdUtils.getTraceId(poller.context.getUserInfo().getImei()));
            //获取当前时间
            info.setCurrentTime(BigInteger.valueOf(System.currentTimeMillis()));
            info.setSessionId(poller.context.getSessionId());
            info.setSeq(poller.context.getSeq());
            info.setSpanId(RequestIdUtils.getSpanId(poller.context.getUserInfo().getImei()));
            // The log id is two getSpanId results joined as one string.
            info.setLogId(RequestIdUtils.getSpanId(poller.context.getUserInfo().getImei()) +
                    RequestIdUtils.getSpanId(poller.context.getUserInfo().getImei()));
            info.setTripId(poller.context.getTripId());
            // The info object is written to naviInfo as well as returned to the native side.
            if (poller.naviInfo != null) {
                poller.naviInfo.setRequestInfo(info);
            }
            return info;
        }

        @Override
        public void onPost(int delayTime, String url, SWIGTYPE_p_unsigned_char data, int size) {
            HWLogWrapper.c("OraTrafficPoller", "onPost url = " + url + " , body size = " + size + "  delayTime = " + delayTime);
            // A null or empty URL only logs, and no request or response follows for it.
            if (!TextUtils.isEmpty(url)) {
                byte[] body = RequestIdUtils.toByteArray(data, size);
                // The body array is made before scheduling; delayTime counts milliseconds, so 500
                // sends half a second later.
                handler.postDelayed(() -> postRequest(url, body), delayTime);
            } else {
                HWLogWrapper.c("OraTrafficPoller", "url = null");
            }
        }

        private void postRequest(String url, byte[] body) {
            Map<String, String> headers = new HashMap<>();
            // The city id from user info travels in the Cityid header of each POST.
            headers.put("Cityid", poller.context.getUserInfo().getCityId());
            AsyncNetUtils.doPost(url, body, new TrafficNetCallback(this), headers);
        }

        class TrafficNetCallback implements AsyncNetUtils.Callback {
            final TrafficRequestHelper helper;

            TrafficNetCallback(TrafficRequestHelper helper) {
                this.helper = helper;
            }

            @Override
            public void onSuccess(byte[] data) {
                HWLogWrapper.c("OraTrafficPoller", "onSuccess  result size = " + data.length);
                // The bytes go back with the receive time in whole seconds, for example 9,999 ms
                // becomes 9.
                helper.poller.orderApi.onResponse(data, data.length,
                        (int) (System.currentTimeMillis() / 1000));
            }

            @Override
            public void onFailed(int errno, Exception e) {
                // A failed request still reaches the native side, as an empty array with length 0.
                HWLogWrapper.c("OraTrafficPoller", "onFailed error = " + errno + "  msg = " + e.getMessage());
                //失败时向底层回传空响应
                helper.poller.orderApi.onResponse(new byte[0], 0,
                        (int) (System.currentTimeMillis() / 1000));
            }
        }
    }
}
