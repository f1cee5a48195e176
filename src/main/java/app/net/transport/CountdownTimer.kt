/*
 * Runs one delayed callback on the main thread: start posts finishTask after delaySeconds and
 * cancel removes it, while the running flag turns repeat start or cancel calls into no-ops.
 */
package app.net.transport

import android.os.Handler
import android.os.Looper

class CountdownTimer(
    private val delaySeconds: Int
) {
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private var callback: FinishCallback? = null

    fun start(callback: FinishCallback) {
        if (running) {
            return
        }
        running = true
        this.callback = callback
        handler.removeCallbacks(finishTask)
        // Seconds are widened to Long before multiplying, so 5 becomes a 5000 ms delay.
        handler.postDelayed(finishTask, delaySeconds.toLong() * 1000)
    }

    fun cancel() {
        if (!running) {
            return
        }
        running = false
        handler.removeCallbacks(finishTask)
    }

    private val finishTask = Runnable {
        running = false
        callback?.onFinish()
    }

    interface FinishCallback {
        fun onFinish()
    }
}
