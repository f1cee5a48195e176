/*
 * Measures how long the location signal stays in one of the tracked states (1 weak, 3 tunnel, 4
 * smart) and sends one analytics event for each such episode. updateSignal is the only entry
 * point. Each change of signal closes the open episode by reporting and resetting it, and may then
 * open a new one that records its start time and start point. All state lives in unsynchronized
 * object fields. Nothing happens unless the remote toggle allowed reporting when the object was
 * initialised.
 */
package app.maptrack

import analytics.Analytics
import com.didi.common.map.util.DLog
import com.didichuxing.apollo.sdk.ApolloClient

/**
 *  Classname：LocationSignalTracker
 */
object LocationSignalTracker {

    private var enableReport: Boolean = false
    /**
     * lastSignal is used only to drop repeated values; currentSignal is the signal of the open
     * episode and is the value reported as source.
     */
    private var lastSignal = 0
    private var currentSignal = 0
    private var tracking = false
    private var trackStartTime: Long = 0
    private var startPoint: LocPoint? = null
    private var orderStage: Int = 0
    private var orderId: String = ""
    private var driverId: String = ""

    /**
     * The toggle is read once. If it is null or not allowed, enableReport stays false and
     * updateSignal returns early for the rest of the process.
     */
    init {
        // 从Apollo获取开关参数
        val toggle = ApolloClient.getToggle(
            "global_map_driver_loc_remind_toggle"
        )
        if (null != toggle) {
            if (toggle.isAllowed) {
                enableReport =  true
                DLog.d("LocationSignalTrackerTAG", "global_map_driver_loc_remind_toggle, allowed, enableReport: $enableReport")
            } else {
                DLog.d("LocationSignalTrackerTAG", "global_map_driver_loc_remind_toggle, NOT ALLOW, enableReport: $enableReport")
            }
        }
    }

    /**
     * The reset runs even when reportTracking gives up on a bad clock, so that episode is dropped
     * and not carried over.
     */
    private fun reportAndReset() {
        if (!tracking) {
            return
        }
        reportTracking()
        resetTracking()
    }

    // weak, tunnel or smart signal
    private fun isTrackableSignal(signal: Int) =
        signal == 1
                || signal == 3
                || signal == 4

    private fun signalName(signal: Int) = when(signal) {
        1 -> "weak"
        3 -> "tunnel"
        4 -> "smart"
        else -> "unknown"
    }

    /**
     * lasting_time is end minus start. For example, start 1000 and end 4500 give 3500 ms, and no
     * event is sent unless the clock has moved forward.
     */
    private fun reportTracking() {
        val endTime = System.currentTimeMillis()
        if (endTime <= trackStartTime) {
            DLog.d("LocationSignalTrackerTAG", "try report, but time exception: start:$trackStartTime, end:$endTime")
            return
        }

        val extras: MutableMap<String, Any?> = HashMap()
        extras["driver_id"] = driverId
        extras["order_id"] = orderId
        extras["order_stage"] = orderStage
        extras["start_time"] = trackStartTime
        extras["end_time"] = endTime
        extras["lasting_time"] = endTime - trackStartTime
        extras["source"] = signalName(currentSignal)
        // The start point is written as "longitude,latitude", and the GPS fields are present only
        // when a point was stored.
        startPoint?.let {
            extras["start_point"] = "${it.longitude},${it.latitude}"
            extras["gps_type"] = it.source
            extras["gps_accuracy"] = it.accuracy
        }
        Analytics.trackEvent("map_driver_location_remind_sw", extras, false, true)
    }

    /**
     * lastSignal is kept, so a repeat of the signal that closed this episode is still dropped.
     */
    private fun resetTracking() {
        tracking = false
        currentSignal = 0
        trackStartTime = 0
        startPoint = null
    }

    fun updateSignal(signal: Int, point: LocPoint) {
        if (!enableReport) {
            return
        }

        DLog.d("LocationSignalTrackerTAG", "updateSignal: $signal")

        // Signal 2 passes this range check but is not trackable, so it can only end an open
        // episode. For example, 1 then 2 reports the signal-1 episode and starts nothing.
        if (signal !in 1..4) {
            // 非法type
            DLog.d("LocationSignalTrackerTAG", "Invalid signal: $signal, ignored.")
            return
        }

        if (lastSignal == signal) {
            // 信号无变化
            DLog.d("LocationSignalTrackerTAG", "dul signal detected, discard!")
            return
        }

        lastSignal = signal

        if (tracking) {
            // 结束
            DLog.d("LocationSignalTrackerTAG", "finish tracking, try report")
            reportAndReset()
        }

        // The new episode starts after the old one is closed, so the start time and point belong
        // to the signal that just arrived.
        if (isTrackableSignal(signal)) {
            DLog.d("LocationSignalTrackerTAG", "start tracking signal: $signal")
            // 开始追踪
            tracking = true
            currentSignal = signal
            trackStartTime = System.currentTimeMillis()
            startPoint = point
        }
    }
}
