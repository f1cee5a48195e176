/*
 * Tracks a separation started by a bind failure. Duplicate start and stop calls are ignored
 * through isSeparating. A stop records the end location and time, then reports with source 1 if
 * the span is positive. The fields are never reset here, so the next start overwrites only the
 * start values.
 */
package app.separation

import android.content.Context
import com.didi.common.map.util.DLog

class BindFailSeparationTracker(
        private val context: Context?
) : SeparationTracker() {
    companion object {
        private const val TAG = "SeparateByBindFailTracker"
    }

    private val sourceCode = 1

    fun startSeparation() {
        // A second start while already separating keeps the first start time and location.
        if (isSeparating) {
            return
        }
        isSeparating = true
        DLog.d(TAG, "startSeparation timestamp = ${System.currentTimeMillis()}")
        startLocation = getCurrentLocation(context)
        startTime = System.currentTimeMillis()
    }

    fun stopSeparation() {
        if (!isSeparating) {
            return
        }
        isSeparating = false
        DLog.d(TAG, "stopSeparation timestamp = ${System.currentTimeMillis()}")
        endLocation = getCurrentLocation(context)
        endTime = System.currentTimeMillis()
        reportIfLasted()
    }

    private fun reportIfLasted() {
        // Skips the report when there was no start, or when end is not after start. Example: start
        // 1000 and end 1000 means no report.
        if (startTime <= 0 || endTime <= startTime) {
            return
        }
        reportSeparation(sourceCode)
    }
}
