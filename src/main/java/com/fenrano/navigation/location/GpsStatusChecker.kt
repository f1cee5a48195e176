/*
 * Derives a GPS signal status (weak, normal, tunnel or FLP fusion) from how recent and what kind
 * of location fixes are, plus tunnel events, and reports each change to one callback. onLocation
 * stamps fix times and counts consecutive fused fixes, and onVdrInfo sets the tunnel flag; both
 * may reschedule the check. checkRunnable runs on the main looper, started by setStatusCallback
 * and reposting itself every 3000 ms. It marks GPS stale when no valid fix came within a
 * mode-dependent threshold, then computeStatus picks a status with precedence tunnel, weak, FLP,
 * normal. reset cancels pending checks and sets status to -1, so the next computed status is
 * always reported.
 */
package com.fenrano.navigation.location

import android.os.Handler
import android.os.Looper
import com.didichuxing.apollo.sdk.a_2
import com.fenrano.navigation.base.location.INaviLocation
import com.fenrano.navigation.engine.event.VDRInfoEvent
import com.fenrano.navigation.utils.HWLogWrapper
import app.alvavel.DdFlpConfig as FlpConfig

internal class GpsStatusChecker private constructor() {

    /**
     * Receives the status codes below, only when updateStatus sees a change.
     */
    interface GpsStatusCallback {
        fun onGpsStatus(status: Int)
    }

    companion object {
        /**
         * The constructor is private, so every caller shares this one instance and its fields.
         */
        private val INSTANCE = GpsStatusChecker()
        private const val GPS_STATUS_DURATION = 3000L
        private const val LOST_SIGNAL_THRESHOLD = 3000L
        private const val WALK_OUT_THRESHOLD = 15000L
        private const val MIN_TICK_INTERVAL = 5000L

        /**
         * Compared with locationMode in checkRunnable; any other value, including the initial
         * 0x0300, uses the 15000 ms threshold.
         */
        private const val LOCATION_MODE_MOCK = 1280
        private const val LOCATION_MODE_INERTIAL = 1024

        /**
         * Consecutive fused fixes needed before FLP fusion is inferred.
         */
        private const val MIN_FUSED = 3

        // Status codes passed to GpsStatusCallback
        private const val STATUS_WEAK = 1
        private const val STATUS_NORMAL = 2
        private const val STATUS_TUNNEL = 3
        private const val STATUS_FLP = 4
        /**
         * Differs from every computed status, so the first status after reset is always reported.
         */
        private const val STATUS_INACTIVE = -1

        private const val SRC_GPS_PROVIDER = "gps"
        private const val SRC_FUSION_VDR = "dd_fusion_flp-vdr"
        private const val SRC_FUSION_INERTIAL = "dd_fusion_flp-inertial"
        private const val SRC_INERTIAL_GLOBAL = "inertial_global"

        fun getInstance(): GpsStatusChecker = INSTANCE
    }

    private var lastLocationTime = 0L
    private var lastValidGpsTime = 0L

    private var gpsStale = false
    private var inTunnel = false
    /**
     * Any non-fused fix sets this back to zero.
     */
    private var fusionStreak = 0
    private var flpInferred = false
    /**
     * Stays 0 until the first change, which makes computeCheckDelay return 0.
     */
    private var statusChangedTime = 0L

    private var statusCallback: GpsStatusCallback? = null
    private var gpsStatusDuration = GPS_STATUS_DURATION
    /**
     * Read once at construction; when false, tunnel and FLP statuses are never chosen and
     * rescheduleCheck does nothing.
     */
    private var enabled = FlpConfig.getInstance().isDdFlpEnabled
    private var apolloOverride = false
    private val handler = Handler(Looper.getMainLooper())
    private var locationMode = 0x0300
    private var currentStatus = STATUS_NORMAL

    init {
        // When the object from a_2.f is non-null and its a() is true, apolloOverride is set and
        // gpsStatusDuration becomes the number from c().b times 1000, e.g. 3 gives 3000 ms.
        a_2.f("global_map_driver_gps_status_params")?.let { toggle ->
            if (toggle.a()) {
                apolloOverride = true
                val sec = (toggle.c().b("gps_status_duration", 3) as Number).toLong()
                gpsStatusDuration = sec * 1000L
            }
        }
    }

    /**
     * Two-stage test: past 3000 ms without a valid fix, the mode threshold decides. For example,
     * in mode 1024 a fix 3500 ms old marks GPS stale; in the default mode it stays as it was,
     * neither set nor cleared.
     */
    private val checkRunnable: Runnable = Runnable {
        var timeLimit = GPS_STATUS_DURATION
        val last = System.currentTimeMillis() - lastValidGpsTime
        if (last >= timeLimit) {
            timeLimit = when (locationMode) {
                LOCATION_MODE_MOCK -> MIN_TICK_INTERVAL
                LOCATION_MODE_INERTIAL -> LOST_SIGNAL_THRESHOLD
                else -> WALK_OUT_THRESHOLD
            }
            if (last >= timeLimit) {
                gpsStale = true
            }
        } else if (gpsStale) {
            gpsStale = false
        }

        computeStatus()
        postCheck(GPS_STATUS_DURATION)
    }

    private fun computeStatus(): Boolean {
        synchronized(this) {
            return if (!isTunnelFixRecent()) {
                if (gpsStale) {
                    updateStatus(STATUS_WEAK)
                } else {
                    val flpFusion = isFlpFusionActive()
                    updateStatus(if (flpFusion) STATUS_FLP else STATUS_NORMAL)
                }
            } else {
                updateStatus(STATUS_TUNNEL)
            }
        }
    }

    /**
     * Within gpsStatusDuration after a change, it waits out the rest, but at least 5000 ms:
     * duration 3000 and elapsed 1000 give max(2000, 5000) = 5000. A clock that went backwards, or
     * no change yet, checks at once.
     */
    private fun computeCheckDelay(): Long {
        if (statusChangedTime == 0L) {
            return 0L
        }
        val elapsed = System.currentTimeMillis() - statusChangedTime
        if (elapsed < 0L) {
            return 0L
        } else {
            if (elapsed < gpsStatusDuration) {
                return Math.max(gpsStatusDuration - elapsed, MIN_TICK_INTERVAL)
            }
            return 0L
        }
    }

    /**
     * A fix counts as valid when the provider is "gps" or the GPS source is one of the two fusion
     * sources.
     */
    private fun updateFusionState(location: INaviLocation): Boolean {
        val provider = location.provider
        val isGps = SRC_GPS_PROVIDER == provider
        val isInertial = SRC_INERTIAL_GLOBAL == provider
        val src = location.getGpsSource()
        val isFused =
            SRC_FUSION_VDR == src || SRC_FUSION_INERTIAL == src
        if (isFused) {
            fusionStreak++
        } else {
            fusionStreak = 0
        }
        return isGps || isFused
    }

    /**
     * The tunnel flag counts only while some location arrived within the last 5000 ms.
     */
    private fun isTunnelFixRecent(): Boolean =
        enabled && inTunnel && (System.currentTimeMillis() - lastLocationTime < 5000L)

    private fun isFlpFusionActive(): Boolean = enabled && flpInferred

    private fun postCheck(delay: Long) {
        // Removing first keeps at most one pending check.
        handler.removeCallbacks(checkRunnable)
        handler.postDelayed(checkRunnable, delay)
    }

    private fun rescheduleCheck() {
        // Otherwise the new state waits for the next periodic tick.
        if (!enabled || !apolloOverride) return
        postCheck(computeCheckDelay())
    }

    private fun updateStatus(targetStatus: Int): Boolean {
        if (currentStatus != targetStatus) {
            HWLogWrapper.log("GpsStatusChecker", "GPS信号状态变化：$targetStatus")
            // The callback fires before currentStatus is updated.
            statusCallback?.onGpsStatus(targetStatus)
            currentStatus = targetStatus
            statusChangedTime = System.currentTimeMillis()
            return true
        }
        return false
    }

    fun onVdrInfo(event: VDRInfoEvent?) {
        // A null event, or a flag other than 2, or a distance of 100 or less, all clear the tunnel
        // state.
        val inTunnel = (event != null && event.tunnelFlag == 2
                && event.tunnelDistance > 100)
        if (this.inTunnel == inTunnel) return
        this.inTunnel = inTunnel
        HWLogWrapper.log("GpsStatusChecker", "隧道信息更新：$event")
        rescheduleCheck()
    }

    fun setStatusCallback(statusCallback: GpsStatusCallback?) {
        this.statusCallback = statusCallback
        // Replaces any pending check, so calling this again restarts the 3000 ms period.
        postCheck(GPS_STATUS_DURATION)
    }

    fun reset() {
        statusCallback = null
        // Stops the periodic check until setStatusCallback posts it again.
        handler.removeCallbacksAndMessages(null)
        currentStatus = STATUS_INACTIVE
        lastLocationTime = 0L
        lastValidGpsTime = 0L
        inTunnel = false
        flpInferred = false
        fusionStreak = 0
    }

    fun setLocationMode(mode: Int) {
        locationMode = mode
    }

    fun onLocation(location: INaviLocation?) {
        if (location == null) return
        lastLocationTime = System.currentTimeMillis()

        if (updateFusionState(location)) {
            lastValidGpsTime = System.currentTimeMillis()
        } else {
            HWLogWrapper.log("GpsStatusChecker", "来自非GPS的定位更新：$location")
        }

        // For example, the third consecutive fused fix makes this true, and the next non-fused fix
        // makes it false.
        val fused = fusionStreak >= MIN_FUSED
        if (fused != flpInferred) {
            flpInferred = fused
            HWLogWrapper.log("GpsStatusChecker", "flp智能推导变更：$fused")
            rescheduleCheck()
        }
    }
}
