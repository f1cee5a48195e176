/*
 * Records the time of the first yaw and reports the number of seconds from then until
 * reportYawTime is called. recordFirstYaw ignores later yaws until reset.
 */
package com.didi.map.sdk.sharetrack.trace

import logging.TrackLogger
import analytics.Analytics

/**
 * 多方案 Omega 打点
 */
object MultiSchemeOmegaTracker {
    /**
     * A value of -1 means no yaw has been recorded since the last reset.
     */
    private var firstYawTimestamp: Long = -1

    fun reset() {
        firstYawTimestamp = -1
    }

    fun recordFirstYaw(timestamp: Long) {
        if (firstYawTimestamp == -1L) {
            TrackLogger.log("MultiSchemeOmega", "mFirstYawTimestamp = $firstYawTimestamp")
            // 首次偏航
            firstYawTimestamp = timestamp
        }
    }

    /**
     * 上报首次偏航至今的间隔（秒），不足 60 秒时上报后重置
     */
    fun reportYawTime() {
        try {
            if (firstYawTimestamp == -1L) {
                TrackLogger.log("MultiSchemeOmega", "return because mFirstYawTimestamp is -1")
                return
            }
            val currentTimestamp = System.currentTimeMillis()
            val timeLag = (currentTimestamp - firstYawTimestamp) / 1000
            TrackLogger.log("MultiSchemeOmega", "timeLag = $timeLag")
            // Returning here skips the reset below, so a lag of 60 seconds or more is neither
            // reported nor cleared.
            if (timeLag >= 60) {
                return
            }
            val eventParams = HashMap<String, Any>()
            eventParams["interval"] = timeLag
            Analytics.trackEvent("map_yaw_time_to_multi_sctx_got_route_sw", eventParams)
        } catch (e: Exception) {

        }
        reset()
    }
}
