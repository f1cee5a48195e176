/*
 * Holds the safe-ride thresholds with built-in defaults and refreshes them from the
 * tracks_safe_ride_toggle entry. Getters return plain fields that change only in syncConfig.
 * Durations are in seconds and speeds in km/h. SafeRideTracker copies the durations only when its
 * init runs, so a later sync reaches its schedule only after another init.
 */
package com.didichuxing.tracklib.ride;

import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;

import cm.SafeRideLog;

/**
 * Apollo 读取以及存储开关
 */
public class SafeRideConfig {

    private static final SafeRideConfig instance = new SafeRideConfig();

    /**
     * 间隔 10 秒分析位置中的超速行为
     */
    private long analysisDurationSec = 10L;
    /**
     * 间隔 5 分钟发送分析到的超速行为
     */
    private long uploadCacheDurationSec = 300L;
    /**
     * 位置精度要求
     */
    private int locAccuracy = 25;
    /**
     * 骑行最小平均速度
     */
    private int speedMinKmh = 10;
    /**
     * 骑行速度中最大不超过该值
     */
    private int speedMaxKmh = 45;
    /**
     * 超过该速度则判定为超速行为
     */
    private int speedOverKmh = 30;
    
    private SafeRideConfig() {
    }

    public static synchronized SafeRideConfig getInstance() {
        return instance;
    }

    public long getAnalysisDurationSec() {
        return analysisDurationSec;
    }

    public long getUploadCacheDurationSec() {
        return uploadCacheDurationSec;
    }

    public int getLocAccuracy() {
        return locAccuracy;
    }

    public int getSpeedMinKmh() {
        return speedMinKmh;
    }

    public int getSpeedMaxKmh() {
        return speedMaxKmh;
    }

    public int getSpeedOverKmh() {
        return speedOverKmh;
    }

    /**
     * 主开关
     */
    public boolean isEnabled() {
        k toggle = a_2.f("tracks_safe_ride_toggle");
        // Returns false when the lookup yields null. It is read live on every call, so the result
        // can change between start and stop.
        return toggle != null && toggle.a();
    }

    /**
     * 更新全量配置
     */
    public void syncConfig() {
        SafeRideLog.debug("SafeRideConfig", "syncConfig", "Sync config...");
        k toggle = a_2.f("tracks_safe_ride_toggle");
        // When the entry is missing or off, the fields keep whatever the last successful sync set
        // rather than reverting to defaults. Each parameter that is absent falls back to the same
        // default as its field initializer.
        if (toggle != null && toggle.a()) {
            i parameters = toggle.c();
            if (parameters != null) {
                SafeRideLog.debug("SafeRideConfig", "syncConfig", "Load " + parameters.e());
                analysisDurationSec = parameters.b("analysis_duration_in_second", 10).intValue();
                uploadCacheDurationSec = parameters.b("upload_cache_duration_in_second", 300).intValue();
                locAccuracy = parameters.b("loc_accuracy", 25).intValue();
                speedMinKmh = parameters.b("speed_min_kmh", 10).intValue();
                speedMaxKmh = parameters.b("speed_max_kmh", 45).intValue();
                speedOverKmh = parameters.b("speed_over_kmh", 30).intValue();
            } else {
                SafeRideLog.debug("SafeRideConfig", "syncConfig", "Config not exists.");
            }
        }
    }
}
