/*
 * Sends navigation click events to analytics. A static block reads an Apollo toggle once, when the
 * class loads. Roadbook clicks build a map of driver, order, click type and time, then pass
 * through reportWithLocation, which adds the last known coordinates before sending. Voice clicks
 * skip location and are gated by two flags.
 */
package com.didi.map.sdk.sharetrack.trace;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.sdk.sharetrack.util.GoogleFusionNavHelper;
import com.didi.map.sdk.trafficreport.utils.TrafficTracker;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import logging.TrackLogger;
import session.DriverSession;
import analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 导航相关点击上报（路书按钮、导航语音等）
 */
public class NavTracer {

    /**
     * Written only in the static block, so it stays fixed while the class is loaded; it becomes
     * true only if the toggle is allowed, has params and its "upload" param is 1.
     */
    private static boolean uploadEnabled = false;

    static {
        ApolloToggle2 toggle = ApolloClient.getToggle("global_driver_map_ios_inner_merge_2410_analytics");
        if (toggle != null && toggle.allow() && toggle.getParams() != null) {
            // getParam falls back to 0, so a missing "upload" param leaves uploading off.
            uploadEnabled = toggle.getParams().getParam("upload", 0) == 1;
        }

        TrackLogger.log("NavClickTracer", "global_driver_map_ios_inner_merge_2410_analytics: " + uploadEnabled);
    }

    private static void reportWithLocation(Context context, String traceEvent, Map<String, Object> traceData) {
        // A null context or map drops the event silently, with no log line.
        if (context == null || traceData == null) {
            return;
        }
        DIDILocation location = TrafficTracker.getLastLocation(context);
        // With no last known location, the event is not sent at all rather than sent without
        // coordinates.
        if (location == null) {
            return;
        }
        traceData.put("latitude", location.getLatitude());
        traceData.put("longitude", location.getLongitude());

        Analytics.trackEvent(traceEvent, traceData, false, true);
    }

    public static void reportRoadbookListClick(Context context, int clickType) {
        Map<String, Object> traceData = new HashMap<>();
        traceData.put("driver_id", DriverSession.getInstance().getDriverId());
        String orderId = DriverSession.getInstance().getOrderId();
        // TextUtils.isEmpty covers both null and empty, so order_id is always present and reads
        // "0" when there is no current order.
        traceData.put("order_id", TextUtils.isEmpty(orderId) ? "0" : orderId);
        traceData.put("click_type", clickType);
        traceData.put("timestamp", System.currentTimeMillis());

        reportWithLocation(context, "map_roadbook_list_ck", traceData);
    }

    public static void reportRoadbookEntryClick(Context context, int clickType) {
        Map<String, Object> traceData = new HashMap<>();
        traceData.put("driver_id", DriverSession.getInstance().getDriverId());
        String orderId = DriverSession.getInstance().getOrderId();
        traceData.put("order_id", TextUtils.isEmpty(orderId) ? "0" : orderId);
        traceData.put("click_type", clickType);
        traceData.put("timestamp", System.currentTimeMillis());

        reportWithLocation(context, "map_roadbook_entry_ck", traceData);
    }

    public static void reportNaviVoiceClick(int source, int toOpen) {
        // Only this report checks uploadEnabled; the roadbook reports ignore it.
        if (!uploadEnabled) {
            return;
        }

        if (!GoogleFusionNavHelper.getInstance().isEnabled()) {
            return;
        }

        Map<String, Object> traces = new HashMap<String, Object>();
        traces.put("source", source);
        traces.put("driverid", DriverSession.getInstance().getDriverId());
        // Unlike the roadbook reports, the order id goes out as returned, without the "0"
        // substitute.
        traces.put("orderid", DriverSession.getInstance().getOrderId());
        traces.put("orderstage", DriverSession.getInstance().getOrderStage());
        traces.put("open", toOpen);
        traces.put("clicktime", System.currentTimeMillis());
        Analytics.trackEvent("map_navivoice_driv_click", traces,false,true);
    }
}
