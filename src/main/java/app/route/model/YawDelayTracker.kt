/*
 * Measures how long a driver stays off route before a new route arrives, and reports slow cases to
 * analytics. updateMatchPoint keeps a departure point in the companion, which every tracker
 * shares. onConfirmYaw then fixes a start point and time, and track measures durations from that
 * start to the current fix. For REJECT sources the check runs later on the main thread; other
 * sources report at once.
 */
package app.route.model

import analytics.Analytics
import android.os.Handler
import android.os.Looper
import com.didi.common.map.model.LatLng
import com.didi.common.map.util.DLog
import com.didi.common.map.util.DistanceUtil
import com.didi.map.global.component.driveromega.yaw.SourceType
import com.example.compapollovisitor.business.YawRejectToCarLocApollo
import driverinfo.DriverInfoHolder
import session.DriverSession
import kotlin.math.abs

internal class YawDelayTracker {
    /**
     * Holds only the latest scheduled reject check, so cancelDelayTask removes just that one.
     */
    private var delayTask: DelayTask? = null
    /**
     * Set by the first onConfirmYaw of a cycle. While it is non-null, further confirmations are
     * ignored until resetState.
     */
    private var confirmedYaw: YawTrackLocation? = null
    private var pendingYaw: YawTrackLocation? = null
    /**
     * Start time in seconds. Zero means unset, and resolveStartYaw then falls back to the
     * departure point.
     */
    private var pendingYawTime: Long = 0
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Passed to postDelayed, so it is a delay in milliseconds.
     */
    private val durationCheckYaw = YawRejectToCarLocApollo.getInstance().durationCheckYaw

    // Start point of the yaw: the pending one if set, else the last point that left the bound location
    private fun resolveStartYaw(): Pair<YawTrackLocation, Long>? {
        return when {
            pendingYaw != null && pendingYawTime > 0 -> pendingYaw!! to pendingYawTime
            // The fallback start time is the phone time at which the departure point was created.
            lastYawLocation != null -> lastYawLocation?.let { it to it.curPhoneTime }
            else -> null
        }
    }

    private fun resetState(type: SourceType) {
        confirmedYaw = null
        pendingYaw = null
        pendingYawTime = 0
        when (type) {
            // Only these sources clear the shared departure point; any other source keeps it for
            // the next yaw.
            SourceType.NEW_ROUTE, SourceType.STOP_NAV, SourceType.ARRIVE, SourceType.OUT_ROUTE -> {
                lastYawLocation = null
            }
            else -> { }
        }
    }

    fun onConfirmYaw(confirmYawPoint: YawTrackLocation, timeStartYaw: Long) {
        if (confirmedYaw != null) return
        DLog.d("YawDelayTracker", "onConfirmYaw: $confirmYawPoint, timeStartYaw: $timeStartYaw")
        val systemTime = System.currentTimeMillis() / 1000
        // A start time more than an hour old is replaced by the current time
        val startTime = if (systemTime - timeStartYaw > 60 * 60) {
            // For example, a start 4000 s old exceeds 3600 and becomes now.
            System.currentTimeMillis() / 1000
        } else {
            timeStartYaw
        }
        confirmedYaw = confirmYawPoint
        // The departure point is used only if it was recorded no later than the start. For
        // example, with a start at 1000, a departure at 995 gives a pending time of 995, but a
        // departure at 1005 falls back to the confirm point at 1000.
        val startPoint = lastYawLocation?.takeIf { it.curPhoneTime <= startTime }
        if (startPoint != null) {
            pendingYaw = startPoint.copy()
            pendingYawTime = startPoint.curPhoneTime
        } else {
            pendingYaw = confirmYawPoint
            pendingYawTime = startTime
        }
    }

    fun cancelDelayTask() {
        delayTask?.let {
            DLog.d("YawDelayTracker", "removeDelayTask: ${System.currentTimeMillis()}")
            handler.removeCallbacks(it)
        }
        delayTask = null
    }

    fun track(source: SourceType,curLocation: YawTrackLocation) {
        DLog.d("YawDelayTracker", "track-curLocation: $curLocation, source: $source")
        try {
            // With no start point, nothing is reported and state is kept.
            val (startYaw, startTime) = resolveStartYaw() ?: return
            val eventParams: HashMap<String, Any> = HashMap()
            // Ids come from DriverInfoHolder only after setUseNewDriverSource(true). The order
            // stage always comes from DriverSession.
            if (useNewDriverSource) {
                eventParams["driver_id"] = DriverInfoHolder.getInstance().getDriverId() ?: ""
                eventParams["order_id"] = DriverInfoHolder.getInstance().getOrderId() ?: ""
            } else {
                eventParams["driver_id"] = DriverSession.getInstance().getDriverId()
                eventParams["order_id"] = DriverSession.getInstance().getOrderId() ?: ""
            }

            // Absolute times go from seconds to milliseconds, while durations stay in seconds. For
            // example, a start of 1000, a confirm of 1012 and a current time of 1030 give
            // startyaw_time 1000000, yawrec_time 12 and yawlasting_time 30. yawrec_time is -1 when
            // nothing was confirmed.
            eventParams["startyaw_time"] = startTime * 1000
            eventParams["yawrec_time"] = confirmedYaw?.let { it.curPhoneTime - startTime } ?: -1L
            eventParams["yawlasting_time"] = curLocation.curPhoneTime - startTime

            eventParams["startyaw_point"] = "${startYaw.longitude},${startYaw.latitude}"
            eventParams["startyaw_accuracy"] = startYaw.accuracy
            eventParams["startyaw_type"] = startYaw.locType.ifEmpty { "unknown" }
            eventParams["source"] = source.code
            eventParams["newroute_time"] = curLocation.curPhoneTime * 1000
            eventParams["newroute_point"] = "${curLocation.longitude},${curLocation.latitude}"
            eventParams["order_stage"] = DriverSession.getInstance().getOrderStage()

            // A REJECT source defers the threshold check by durationCheckYaw, and cancelDelayTask
            // can drop it before it runs.
            if (source == SourceType.REJECT) {
                delayTask = DelayTask(startTime, curLocation.curPhoneTime, eventParams)
                handler.postDelayed(delayTask!!, durationCheckYaw)
            } else if (isTimeExceeded(curLocation.curPhoneTime, startTime)) {
                // 耗时进行打点
                Analytics.trackEvent("map_driver_yaw_slow_bt", eventParams, false, true)
            }
            // Safe even for a deferred REJECT, because the DelayTask already holds its own times
            // and map.
            resetState(source)
        } catch (e: Exception) {
            // An Exception is only logged and skips resetState.
            DLog.d("YawDelayTracker", "track-Exception")
        }
    }

    /**
     * Snapshots the times and the event map, so its check is independent of any later tracker
     * state.
     */
    class DelayTask(private val startYawTime:Long,private val newRouteTime: Long, private val inputMap: HashMap<String, Any>): Runnable {
        override fun run() {
           DLog.d("YawDelayTracker", "RejectDelayTask run : $newRouteTime, $startYawTime")
           if (isTimeExceeded(newRouteTime, startYawTime)) {
               // 耗时进行打点
               Analytics.trackEvent("map_driver_yaw_slow_bt", inputMap, false, true)
           }
        }
    }

    companion object {
        private var useNewDriverSource = false
        internal var lastYawLocation: YawTrackLocation? = null

        private fun isTimeExceeded(recordsTime: Long, startYawTime: Long): Boolean {
            // The comparison is inclusive: a duration exactly equal to the threshold counts as
            // slow.
            return recordsTime - startYawTime >= timeThreshold2
        }

        fun updateMatchPoint(bindLoc: LatLng, gpsLoc: YawTrackLocation) {
            // 计算经纬度判断是否是同一个点
            val tempDis = DistanceUtil.computeDistance(bindLoc, LatLng(gpsLoc.latitude, gpsLoc.longitude))
            val pointExceedDisThreshold = abs(tempDis.toInt())
            // Only the first far fix is kept, so the candidate marks where the driver first left
            // the bound location.
            if (pointExceedDisThreshold >= disThreshold2) {
                if (lastYawLocation == null) {
                    lastYawLocation = gpsLoc
                    DLog.d("YawDelayTracker", "updateMatchPoint-pointExceedDisThreshold = $lastYawLocation")
                }
            } else if (pointExceedDisThreshold in 0 until disThreshold2) {
                lastYawLocation = null
            }
        }

        fun setUseNewDriverSource(h: Boolean) {
            useNewDriverSource = h
        }

        /**
         * Both thresholds are read once, when the companion initializes.
         */
        private val disThreshold2 = YawRejectToCarLocApollo.getInstance().disThreshold
        private val timeThreshold2 = YawRejectToCarLocApollo.getInstance().timeThreshold
    }
}
