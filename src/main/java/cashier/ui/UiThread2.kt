/*
 * Routes runnables to the main thread through one shared main-looper Handler, running them inline
 * when the caller is already on it.
 */
package cashier.ui

import android.os.Handler
import android.os.Looper

object UiThread2 {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun runOnMain(runnable: Runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    fun postOnMainDelayed(r: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(r, delayMillis)
    }

    /**
     * Removing first keeps a single pending run, so repeated calls push it later instead of
     * queueing duplicates.
     */
    fun repostOnMainDelayed(r: Runnable, delayMillis: Long) {
        mainHandler.removeCallbacks(r)
        mainHandler.postDelayed(r, delayMillis)
    }
}
