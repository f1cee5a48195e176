/*
 * Reports one analytics event for the navigation retain page and mirrors it to the settings log.
 * trackPageRetain builds a map with the page name and an event type. The type is "close" when
 * boolResult is true; otherwise it is the channel derived from value by channelName. Any Throwable
 * is caught and logged, so a reporting failure never reaches the caller.
 */
package com.didi.map.common;

import java.util.HashMap;
import java.util.Map;
import app.mapsupport.MapSettingLog;
import analytics.Analytics;

public class PageRetainTracker {

    // Maps the chosen navigation app's package to the reported channel name.
    private static String channelName(String value) {
        String type = "";
        // Comparing from the literal side means a null value matches no branch, so type keeps its
        // initial value.
        if("local_google".equals(value)) {
            type = "didi";
        } else if("com.google.android.apps.maps".equals(value)) {
            type = "googlemaps";
        } else if("com.waze".equals(value)) {
            type = "waze";
        }
        return type;
    }

    public static void trackPageRetain(String pageName, String value, boolean boolResult) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("page_name", pageName);
            if (boolResult) {
                map.put("event_type", "close");
            } else {
                map.put("event_type", channelName(value));
            }
            // The log line is written only after trackEvent returns normally; otherwise the catch
            // block logs the exception instead.
            Analytics.trackEvent("map_navigation_retain_page_sw", map);
            MapSettingLog.log("MapSettingTrace", "map_navigation_retain_page_sw  " + map);
        } catch (Throwable e) {
            MapSettingLog.log("MapSettingTrace", "map_navigation_retain_page_sw  exp = " + e);
        }
    }
}
