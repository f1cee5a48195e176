/*
 * Measures how long a route request takes and sends analytics events about it. startTiming stamps
 * the start time and schedules a timeout report on the main looper after the configured number of
 * seconds. stopTiming cancels that report and, for response code 1, sends a spent-time event if
 * the threshold was reached. As an RPC network interceptor, it stores each request's trace header
 * so that both events carry it. The timing flag makes repeated starts or stops no-ops; traceId and
 * requestStartTime are single fields, so one instance times one request at a time.
 */
package com.didi.map.global.component.driveromega.timeout;

import android.os.Handler;
import android.os.Looper;

import com.didi.common.map.util.DLog;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.rpc.RpcNetworkInterceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import config.RouteTimeoutConfig;
import session.DriverSession;

/**
 * Tracks route-request timeouts for orders and reports spent time.
 */
public class OrderRouteTracker implements RpcNetworkInterceptor<HttpRequest, HttpResponse> {
    private static final String TAG = "OrderRouteTracker";
    private final int source;
    private final int requestType;
    private String traceId = "";
    private final Handler handler;
    /**
     * Read once at construction, so a later change in RouteTimeoutConfig does not affect an
     * existing tracker.
     */
    private final int timeoutThresholdSeconds;
    private final Runnable timeoutTask;
    private long requestStartTime;
    /**
     * Volatile, so a change made by one thread is seen by the others.
     */
    private volatile boolean timing = false;

    public OrderRouteTracker(int source, int requestType) {
        this.source = source;
        this.requestType = requestType;
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutThresholdSeconds = RouteTimeoutConfig.getTimeoutSeconds();
        this.timeoutTask = () -> reportTimeout();
    }

    private void reportSpentTime() {
        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - requestStartTime;
        // With a 5 s threshold, 4200 ms sends nothing and 6100 ms sends the event. A request that
        // long has usually already fired reportTimeout as well, so both events can exist for it.
        if (elapsed >= timeoutThresholdSeconds * 1000L) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", DriverSession.getInstance().getOrderId());
            params.put("driver_id", DriverSession.getInstance().getDriverId());
            params.put("req_start_timestamp", requestStartTime);
            params.put("timeout_threshold", timeoutThresholdSeconds);
            params.put("trace_id", traceId);
            params.put("source", source);
            params.put("req_type", requestType);
            params.put("timestamp", currentTime);
            params.put("spent_time", elapsed);
            DLog.d(TAG, "traceReqSpentTime timestamp = " + currentTime);
            Analytics.track("map_driver_route_request_time_spent_bt", params);
        }
    }

    private void reportTimeout() {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", DriverSession.getInstance().getOrderId());
        params.put("driver_id", DriverSession.getInstance().getDriverId());
        params.put("req_start_timestamp", requestStartTime);
        params.put("timeout_threshold", timeoutThresholdSeconds);
        params.put("trace_id", traceId);
        params.put("source", source);
        params.put("req_type", requestType);
        params.put("timestamp", System.currentTimeMillis());
        DLog.d(TAG, "traceReqTimeout timestamp = " + System.currentTimeMillis());
        Analytics.track("map_driver_route_request_timeout_bt", params);
    }

    @Override
    public HttpResponse intercept(RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse> chain) throws IOException {
        HttpRequest request = chain.getRequest();
        // Overwritten by every request that passes through, so the reports carry the trace id of
        // the most recent request.
        this.traceId = request.getHeader("didi-header-rid");
        DLog.d(TAG, "traceId = " + this.traceId);
        HttpResponse response = chain.proceed(request);
        DLog.d(TAG, "get response: " + this.traceId);
        return response;
    }

    public void startTiming() {
        if (timing) return;
        this.requestStartTime = System.currentTimeMillis();
        DLog.d(TAG, "startTiming timestamp = " + this.requestStartTime);
        // The long literal makes the seconds-to-milliseconds product a long, so large thresholds
        // do not overflow int.
        this.handler.postDelayed(timeoutTask, timeoutThresholdSeconds * 1000L);
        timing = true;
    }

    public void stopTiming(int responseCode) {
        if (!timing) return;
        this.timing = false;
        // Cancels the timeout report if it has not run yet; if it has already run, its event stays
        // sent.
        this.handler.removeCallbacks(timeoutTask);
        DLog.d(TAG, "stopTiming type = " + responseCode);
        // Only response code 1 leads to a spent-time report; any other code just stops timing.
        if (responseCode == 1) {
            reportSpentTime();
        }
    }
}
