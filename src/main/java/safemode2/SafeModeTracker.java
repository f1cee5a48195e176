/*
 * Reports safe-mode steps as OmegaSDKAdapter events. Each method builds a fresh parameter map with
 * fixed keys and sends it under its own event name.
 */
package safemode2;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

public final class SafeModeTracker {
    public static void trackEnterSafeMode(int enterMode) {
        Map<String, Object> params = new HashMap<>();
        params.put("enter_mode", enterMode);
        OmegaSDKAdapter.trackEvent("tech_global_driver_enter_safe_mode", params);
    }

    /**
     * is_config_got is stored as a Boolean alongside the same enter_mode key used by the other
     * events.
     */
    public static void trackConfigGot(int enterMode, boolean configGot) {
        Map<String, Object> params = new HashMap<>();
        params.put("enter_mode", enterMode);
        params.put("is_config_got", configGot);
        OmegaSDKAdapter.trackEvent("tech_global_driver_safe_mode_config_got", params);
    }

    /**
     * crashDetail goes in unchanged, null included; the count and the time are boxed into Integer
     * and Long.
     */
    public static void trackCrashDetail(String crashDetail, int crashTimes, long crashTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("crash_detail", crashDetail);
        params.put("crash_times", crashTimes);
        params.put("crash_time", crashTime);
        OmegaSDKAdapter.trackEvent("tech_global_driver_safe_mode_crash_detail", params);
    }

    /**
     * The event name and keys keep the spelling "excute"; changing it would change the names that
     * are reported.
     */
    public static void trackStrategyExecuted(int enterMode, boolean isExcuted, boolean excuteResult) {
        Map<String, Object> params = new HashMap<>();
        params.put("enter_mode", enterMode);
        params.put("is_excuted", isExcuted);
        params.put("excute_result", excuteResult);
        OmegaSDKAdapter.trackEvent("tech_global_driver_safe_mode_strategy_excuted", params);
    }
}
