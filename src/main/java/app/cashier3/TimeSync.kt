/*
 * Records a start time so that a callback can be delayed until a fixed total time has passed since
 * that start. Also computes the gap between the device time and a server timestamp string.
 */
package app.cashier3

import cashier.ui.UiThread2
import com.didi.sdk.util.SystemUtil

object TimeSync {
    var serverTimestamp = ""
    var deviceTimestamp = ""
    var nonce = ""
    private var startTimeMillis = 0L

    private fun runListener(listener: () -> Unit) {
        listener.invoke()
    }

    fun postDelayed(max: Long, listener: () -> Unit) {
        // Example: with max 3000 and markStart called 1200 ms ago, the delay is 1800 ms; without
        // markStart, the full 3000 ms is used.
        val duration = max - elapsedSinceStart()
        UiThread2.repostOnMainDelayed(
            Runnable { runListener(listener) },
            duration
        )
    }

    // 标记开始时间
    fun markStart() {
        startTimeMillis = System.currentTimeMillis()
    }

    // 清除开始时间
    fun clearStart() {
        startTimeMillis = 0L
    }

    // 两端时间差
    fun diffFromServerTime(serverTimestamp: String?): Long? {
        return try {
            // A null or empty input gives null, and a non-numeric string is caught and also gives
            // null; a positive result means the device time is ahead of the server value.
            serverTimestamp?.takeIf { it.isNotEmpty() }?.toLong()
                ?.let { SystemUtil.getDeviceTime().toLong() - it }
        } catch (e: NumberFormatException) {
            null
        }
    }

    fun elapsedSinceStart(): Long {
        return if (startTimeMillis != 0L) System.currentTimeMillis() - startTimeMillis else 0L
    }
}
