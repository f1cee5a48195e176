/*
 * Tracks separations tied to yaw rejects. Unlike the bind-fail tracker, it reports at the next
 * start, not at stop. The report uses source 0 and happens only when the new start comes within
 * thresholdMillis of the previous end. Stop only records the end location and time.
 */
package app.separation

import android.content.Context
import com.didi.common.map.util.DLog

class YawRejectSeparationTracker(
        private val context: Context?,
        private val thresholdMillis: Long
) : SeparationTracker() {

    companion object {
        private const val TAG = "SeparateByYawRejectTracker"
    }

    private val sourceCode = 0

    fun startSeparation() {
        if (isSeparating) {
            return
        }
        isSeparating = true
        val now = System.currentTimeMillis()
        DLog.d(TAG, "startSeparation timestamp = $now")
        // Runs before startTime is overwritten, so the check compares now with the previous
        // episode's start and end.
        reportIfQuickSeparation(now)
        startLocation = getCurrentLocation(context)
        startTime = now
    }

    fun stopSeparation() {
        if (!isSeparating) {
            return
        }
        isSeparating = false
        DLog.d(TAG, "stopSeparation timestamp = ${System.currentTimeMillis()}")
        endLocation = getCurrentLocation(context)
        endTime = System.currentTimeMillis()
    }

    // 上一次分离结束后在阈值时间内再次开始分离时上报
    private fun reportIfQuickSeparation(now: Long) {
        if (startTime <= 0 || endTime <= startTime) {
            return
        }
        // Measures from the previous end. Example: threshold 5000, previous start 1000, end 3000,
        // now 7000 gives 4000 < 5000, so it reports.
        if (now - endTime >= thresholdMillis) {
            return
        }
        reportSeparation(sourceCode)
    }
}
