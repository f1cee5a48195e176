/*
 * Answers feature switches and tuning numbers for the tracking library, each getter calling a_2.f
 * with a config key on every call, with nothing cached. Most getters share one of two keys,
 * "traffic_fentalio_streaming_checker_config" or "tracks_config_limit_map", and read a named
 * field from the same entry with b(name, default). When the lookup gives null or its a() is false,
 * each getter returns the same default it passes to b, so a missing entry and a missing field give
 * the same value.
 */
package com.didichuxing.tracklib.util;

import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;

/**
 * 读取 Apollo 上配置的开关与数值。
 */
public class TrackConfigs {
    private TrackConfigs() {

    }

    /**
     * 四急：原始模型 HTTP 上报开关。
     */
    public static boolean isOriginalFentaLioReportEnabled() {
        // Gives true only when the entry exists, its a() is true and the field equals exactly 1; a
        // stored 2 or any other number counts as off.
        k toggle = a_2.f("traffic_fentalio_streaming_checker_config");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            return params.b("original_four_emergency_model_http_report", 0) == 1;
        }
        return false;
    }

    /**
     * 场景限流位掩码：检查值为 2 的位
     */
    public static boolean isSecondLimitBitSet(String scene) {
        // The scene string itself is the field name, so each scene has its own mask. With a mask
        // of 3 (binary 11) both this and isFirstLimitBitSet return true; with 2 only this one;
        // with the default 0 or a missing entry, neither.
        boolean bitSet = false;
        k toggle = a_2.f("tracks_config_limit_map");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            if (params != null) {
                int bitMap = params.b(scene, 0); // 默认 0
                if ((bitMap & 2) != 0) {
                    bitSet = true;
                }
            }
        }
        return bitSet;
    }


    /**
     * 场景限流位掩码：检查值为 1 的位
     */
    public static boolean isFirstLimitBitSet(String scene) {
        // Tests bit value 1 of the same per-scene mask: a mask of 1 or 3 gives true, 2 or 0 gives
        // false.
        boolean bitSet = false;
        k toggle = a_2.f("tracks_config_limit_map");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            if (params != null) {
                int bitMap = params.b(scene, 0); // 默认 0
                if ((bitMap & 1) != 0) {
                    bitSet = true;
                }
            }
        }
        return bitSet;
    }

    /**
     * 行为风险 Type0 是否允许上报。
     */
    public static boolean isRiskBehavior0ReportAllowed() {
        // Reads from the limit-map entry, not the streaming-checker one, and needs the value to be
        // exactly 1.
        k toggle = a_2.f("tracks_config_limit_map");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            return params.b("allow_riskBehavior0_report", 0) == 1;
        }
        return false;
    }

    /**
     * 1=启用模型检测
     */
    public static int getDetectionModelEnabled() {
        // Returns the raw number instead of a boolean, so callers see values other than 0 and 1
        // unchanged and must compare against 1 themselves.
        k toggle = a_2.f("traffic_fentalio_streaming_checker_config");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            return params.b("detection_model_enabled", 0);
        }
        return 0;
    }

    /**
     * 1=启用策略检测
     */
    public static int getDetectionStrategyEnabled() {
        k toggle = a_2.f("traffic_fentalio_streaming_checker_config");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            return params.b("detection_strategy_enabled", 0);
        }
        return 0;
    }


    /**
     * tracks_gps_detect 配置值，默认值 0
     */
    public static int getTracksGpsDetect() {
        // Returns the stored number unchanged; 0 is both the field default and the result for a
        // missing entry.
        k toggle = a_2.f("tracks_config_limit_map");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            return params.b("tracks_gps_detect", 0);
        }
        return 0;
    }


    /**
     * 模型负向上报节流间隔，默认 60。
     */
    public static long getReportThrottleIntervalModelNegative() {
        // The literal 60 appears twice, as the field default and as the fallback, so changing the
        // default means changing both.
        k toggle = a_2.f("traffic_fentalio_streaming_checker_config");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            return params.b("report_throttle_interval_model_negative", 60);
        }
        return 60;
    }

    /**
     * 模型正向上报节流间隔，默认 60。
     */
    public static long getReportThrottleIntervalModelPositive() {
        k toggle = a_2.f("traffic_fentalio_streaming_checker_config");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            return params.b("report_throttle_interval_model_positive", 60);
        }
        return 60;
    }


    /**
     * 通用 Omega 上报限流值，默认 0.05f
     */
    public static float getOmegaLimitCommon() {
        // Float read from the limit-map entry; 0.05f appears twice for the same reason as the
        // throttle defaults.
        k toggle = a_2.f("tracks_config_limit_map");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            if (params != null) {
                return params.b("omega_limit_common", 0.05f);
            }
        }
        return 0.05f;
    }

    /**
     * 心跳 Omega 上报限流值，默认 0.001f
     */
    public static float getOmegaLimitHeartBeat() {
        k toggle = a_2.f("tracks_config_limit_map");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            if (params != null) {
                return params.b("omega_limit_heart_beat", 0.001f);
            }
        }
        return 0.001f;
    }

    /**
     * 策略检测上报节流间隔，默认 60。
     */
    public static long getReportThrottleIntervalStrategy() {
        k toggle = a_2.f("traffic_fentalio_streaming_checker_config");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            return params.b("report_throttle_interval_strategy", 60);
        }
        return 60;
    }

    /**
     * 是否开启 exemptDistraction。
     * Apollo key: tracks_open_exempt_distraction，存在并开启即返回 true。
     */
    public static boolean isTracksOpenExemptDistraction() {
        // Only the key and its a() decide the result; no field is read.
        k toggle = a_2.f("tracks_open_exempt_distraction");
        return toggle != null && toggle.a();
    }

    /**
     * Logging switch in the limit-map entry; anything but exactly 1 keeps it off.
     */
    public static boolean isLogEnabled() {
        // 常规日志开关
        k toggle = a_2.f("tracks_config_limit_map");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            if (params != null) {
                return params.b("enable_log", 0) == 1;
            }
        }
        return false;
    }

    public static boolean isNetworkCacheEnabled() {
        k toggle = a_2.f("tracks_config_limit_map");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            if (params != null) {
                return params.b("enable_network_cache", 0) == 1;
            }
        }
        return false;
    }

    /**
     * 是否上报 normal_event，1 上报，默认值 0
     */
    public static boolean isReportNormalEventEnabled() {
        // Exactly 1 turns on reporting of normal events; a missing entry or any other number turns
        // it off.
        k toggle = a_2.f("traffic_fentalio_streaming_checker_config");
        if (toggle != null && toggle.a()) {
            i params = toggle.c();
            return params.b("report_normal_event_enabled", 0) == 1;
        }
        return false;
    }

}
