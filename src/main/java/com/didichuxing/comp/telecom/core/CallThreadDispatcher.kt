/*
 * Shared dispatcher that runs work on the Android main thread through one Handler, or on one
 * background worker thread. Delayed posts and their removal both use that Handler, so
 * removeCallbacks cancels only runnables posted through this dispatcher. Background tasks share
 * one single-thread executor, so they run in the order they were submitted and never at the same
 * time.
 */
package com.didichuxing.comp.telecom.core

import android.os.Handler
import android.os.Looper
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils
import java.util.concurrent.Executors

internal class CallThreadDispatcher {
    private var mainHandler = Handler(Looper.getMainLooper())
    
    // Use a single thread executor to ensure sequential execution of async tasks
    private var executor = Executors.newSingleThreadExecutor { r ->
        ThreadHookUtils.newHookThread(
            "com.didichuxing.comp.telecom.core.CallThreadDispatcher:33",
            "ThreadSingle",
            r
        )
    }

    /**
     * A null runnable is ignored, both here and in removeCallbacks.
     */
    fun postDelayed(runnable: Runnable?, delayMs: Long) {
        runnable?.let { mainHandler.postDelayed(it, delayMs) }
    }

    fun removeCallbacks(runnable: Runnable?) {
        runnable?.let { mainHandler.removeCallbacks(it) }
    }

    fun postToBackground(task: Runnable) {
        ThreadHookUtils.submitHooked("com.didichuxing.comp.telecom.core.CallThreadDispatcher:53", "ThreadPool", executor, task)
    }

    /**
     * Runs at once when already on the main thread. Otherwise it is queued, so it may run after
     * this method returns.
     */
    fun runOnMain(action: Runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.run()
        } else {
            mainHandler.post(action)
        }
    }

    companion object {
        /**
         * A synchronized lazy makes every thread get the same instance.
         */
        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CallThreadDispatcher() }
        fun getInstance(): CallThreadDispatcher = sharedInstance
    }
}
