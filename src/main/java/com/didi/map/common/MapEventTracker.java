/*
 * Sends map settings-change analytics events for night mode, speed-limit settings, the voice
 * switch and voice mode. Each method reads driver data from the DriverSession singleton, fills a
 * fresh parameter map and makes one Analytics.trackEvent call. The methods share no state and need
 * no call order. The speed-limit and voice-mode methods swallow any Exception and then send
 * nothing, while the other two let exceptions reach the caller.
 */
package com.didi.map.common;

import java.util.HashMap;
import java.util.Map;
import mapconfig.Flags;
import session.DriverSession;
import analytics.Analytics;

public final class MapEventTracker {
    public static void trackNightModeChange(int modeIndex, int source){
        Map<String, Object> params = new HashMap<>();
        // The mode is reported one-based, e.g. modeIndex 0 is sent as 1.
        params.put("map_mode", modeIndex + 1);
        params.put("set_page", source);
        // Integer division gives whole seconds, e.g. 1700000000123 ms becomes 1700000000.
        params.put("didi_time", System.currentTimeMillis()/1000);
        params.put("driver_id", DriverSession.getInstance().getDriverId());
        params.put("country_id", DriverSession.getInstance().getCountryId());
        Analytics.trackEvent("map_nav_night_mode_change_ck",params);
    }

    public static void trackSpeedLimitSettings(boolean status, int value, boolean voiceAlert, boolean style, String type) {
        try {
            Map<String, Object> params = new HashMap<>();
            // All values in this event are sent as strings, unlike the numeric values in
            // trackNightModeChange.
            params.put("driver_id", String.valueOf(DriverSession.getInstance().getDriverId()));
            params.put("vehicle_state", String.valueOf(DriverSession.getInstance().getVehicleState().getValue()));
            // page_name carries the status flag as "1" or "0".
            params.put("page_name", String.valueOf(status ? 1 : 0));
            params.put("threshold_state", String.valueOf(value));
            params.put("voice_alert", voiceAlert ? "on" : "off");
            params.put("visual_alert", style ? "on" : "off");
            params.put("change_settings", type);
            Analytics.trackEvent("map_speedlimit_settings_ex", params);
        } catch (Exception ignored) {
        }
    }

    public static void trackVoiceSwitch(int source, boolean switchOn,int voice) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("driverid", DriverSession.getInstance().getDriverId());
        // This timestamp stays in milliseconds, unlike the seconds sent by trackNightModeChange.
        params.put("time", System.currentTimeMillis());
        params.put("state", switchOn ? 1 : 0);
        params.put("volume", voice);
        Analytics.trackEvent("map_setting_voiceSwitch_ck", params);
    }

    public static void trackVoiceModeSettings(int value, boolean type) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("driver_id", String.valueOf(DriverSession.getInstance().getDriverId()));
            params.put("vehicle_state", String.valueOf(DriverSession.getInstance().getVehicleState().getValue()));
            // The navigation state is read at call time, so it reflects whether navigation is
            // active when the setting changes.
            params.put("navigation_state", Flags.isNavigating() ? "1" : "0");
            params.put("voice_state", String.valueOf(value));
            params.put("change_settings", type ? "1" : "0");
            Analytics.trackEvent("map_voicemode_trip_settings_ex", params);
        } catch (Exception ignored) {
        }
    }
}
