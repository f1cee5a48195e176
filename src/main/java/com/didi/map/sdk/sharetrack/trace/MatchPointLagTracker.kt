/*
 * Measures how far the EDA has moved since the previous matched point and reports an event when
 * the change reaches a remotely configured threshold. onMatchedPoint takes a snapshot of the prior
 * point together with the EDA in effect at that moment, and updateLatestEda compares each new EDA
 * with that snapshot. reset clears all state.
 */
package com.didi.map.sdk.sharetrack.trace

import com.didi.common.map.model.LatLng
import com.didichuxing.apollo.sdk.a_2
import logging.TrackLogger
import session.DriverSession
import analytics.Analytics
import java.util.HashMap
import kotlin.math.abs

class MatchPointLagTracker {

    data class MatchData(val point: LatLng, val timestamp: Long)

    private var lastMatchedPoint: MatchData? = null
    private var latestEda: Int = 0
    private var preFirstDiffMatchedPoint: MatchData? = null
    private var preDiffEda: Int = 0
    private var routeId = ""

    companion object {
        /**
         * Loaded lazily once per process. If the config lookup chain yields nothing, the value is
         * 0, which turns off reporting and makes isEnabled false.
         */
        private val matchLagThreshold by lazy { loadMatchLagThreshold() }

        private fun loadMatchLagThreshold(): Int {
            return a_2.f("map_global_navi_match_lag")?.takeIf { it.a() }?.c()?.b("match_lag_dist", 0) ?: 0
        }

        private fun getThreshold() = matchLagThreshold

        @JvmStatic
        fun isEnabled() = getThreshold() > 0
    }

    private fun reportMatchDistLag() {
        preFirstDiffMatchedPoint?.let {
            val dist = preDiffEda - latestEda
            // Example: with threshold 50, preDiffEda 300 and latestEda 240, dist is 60, which is
            // reported. A latestEda of 260 gives 40, so nothing is sent. The sign of dist is kept.
            if (getThreshold() > 0 && abs(dist) >= getThreshold()) {
                val data = HashMap<String, Any>().apply {
                    put("route_id", routeId)
                    put("order_id", DriverSession.getInstance().orderId)
                    put("dist", dist)
                    // Dividing by 1000 turns millisecond timestamps into seconds. The end time
                    // falls back to the current time when no point is stored.
                    put("timestamp_start", it.timestamp / 1000)
                    put("timestamp", (lastMatchedPoint?.timestamp ?: System.currentTimeMillis()) / 1000)
                }
                Analytics.trackEventWithOptions("tech_map_navi_match_dist_lag", data, false, true)
            }
        }
    }

    fun reset() {
        TrackLogger.log("MatchPointLagTracker", "resetMatchedPointData")
        lastMatchedPoint = null
        latestEda = 0
        preFirstDiffMatchedPoint = null
        preDiffEda = 0
        routeId = ""
    }

    fun setRouteId(value: String) {
        routeId = value
    }

    fun updateLatestEda(value: Int) {
        TrackLogger.log("MatchPointLagTracker", "updateLatestEda: $value")
        latestEda = value
        reportMatchDistLag()
    }

    fun onMatchedPoint(point: LatLng, timestamp: Long) {
        lastMatchedPoint?.let {
            // MatchData is a data class, so this comparison checks both the coordinates and the
            // timestamp.
            if (preFirstDiffMatchedPoint == null || it != preFirstDiffMatchedPoint) {
                preFirstDiffMatchedPoint = it.copy()
                preDiffEda = latestEda
                TrackLogger.log("MatchPointLagTracker", "update preFirstDiffMatchedPoint = $preFirstDiffMatchedPoint")
            }
        }
        lastMatchedPoint = MatchData(point, timestamp)
    }
}
