/*
 * Sends analytics events for the traffic report detail page. Each public track method builds a map
 * of driver, type, source and timestamp fields. It then adds the last known location and logs the
 * event through DLog. Events are dropped when no context, map or location is available.
 */
package com.didi.map.sdk.trafficreport.utils;

import android.content.Context;

import com.didi.common.map.util.DLog;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.h_2;

import java.util.HashMap;
import java.util.Map;

public class TrafficTracker {

    public static DIDILocation getLastLocation(Context context){
        // Returns null if the factory is null or any step throws, so callers must handle a missing
        // location.
        try {
            h_2 locatorFactory = h_2.i(context);
            return locatorFactory != null ? locatorFactory.j() : null;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static void track(String eventName, Map<String, Object> map, String logTag){
        try {
            // Any Exception here, including a null map reaching the log loop, is caught and
            // printed, so tracking never stops the caller.
            n9.a_2.a(eventName, map);
            StringBuilder detail = new StringBuilder();
            for(Map.Entry entry : map.entrySet()){
                // Each entry prints as key=value padded with spaces, for the debug log only.
                detail.append(" ").append(entry.toString()).append(" ");
            }
            DLog.d("TrackUtil", logTag + " content: " + eventName + detail.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void addLocationAndTrack(Context context, String eventName, Map<String, Object> map){
        if (context != null && map != null){
            DIDILocation location = getLastLocation(context);
            // Without a last location the event is not sent at all.
            if (location != null){
                map.put("latitude", location.p());
                map.put("longitude", location.r());
                // The empty log tag makes the log line begin with " content:".
                track(eventName, map, "");
            }
        }
    }

    public static void trackDetailClick(Context context, long driverId, int type,
                                        String operationType, boolean hasText, boolean hasDetail, int reportSource){
        Map<String,Object> map = new HashMap<>();
        map.put("driver_id", driverId);
        map.put("type", type);
        map.put("operation_type", operationType);
        // Booleans are sent as 1 or 0, not true/false.
        map.put("text", hasText ? 1 : 0);
        map.put("detail", hasDetail ? 1 : 0);
        map.put("report_source", reportSource);
        // Milliseconds since the epoch, taken when the event is built.
        map.put("timestamp", System.currentTimeMillis());
        addLocationAndTrack(context, "map_report_detailpage_ck", map);
    }

    public static void trackSwitchClick(Context context, long driverId, int type, int reportSource){
        Map<String,Object> map = new HashMap<>();
        map.put("driver_id", driverId);
        map.put("type", type);
        map.put("report_source", reportSource);
        map.put("timestamp", System.currentTimeMillis());
        addLocationAndTrack(context, "map_report_detailpage_sw", map);
    }
}
