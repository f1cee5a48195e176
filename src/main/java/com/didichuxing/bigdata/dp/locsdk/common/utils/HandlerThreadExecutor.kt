/*
 * Runs tasks on one HandlerThread through a Handler bound to its Looper, starting the thread only
 * when first needed. post and postDelayed start the thread on demand. A task posted from the
 * worker itself runs inline; any other task is queued on the Handler. stop quits the looper and
 * drops both references, so the next post builds a fresh thread. Uncaught exceptions on the worker
 * go to the handler set by setExceptionHandler.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.HandlerThread

class HandlerThreadExecutor(private val threadName: String) : TaskExecutor {
    private var looperThread: HandlerThread? = null
    private var handler: Handler? = null
    private var exceptionHandler: ((Thread, Throwable) -> Unit)? = null
    @Volatile
    private var crashed: Boolean = false

    @Synchronized
    private fun ensureThread() {
        startThread()
    }

    override fun post(runnable: Runnable?) {
        if (runnable == null) {
            return
        }
        ensureThread()
        // Already on the worker thread: run inline
        if (isCurrentThread()) {
            runnable.run()
        } else {
            handler?.post(runnable)
        }
    }

    override fun postDelayed(runnable: Runnable?, delayMillis: Long) {
        if (runnable == null) {
            return
        }
        ensureThread()
        // Already on the worker thread: run inline, ignoring the delay
        if (isCurrentThread()) {
            runnable.run()
        } else {
            handler?.postDelayed(runnable, delayMillis)
        }
    }

    override fun cancel(runnable: Runnable?) {
        if (runnable == null) {
            return
        }
        // Removes only tasks still queued on the current Handler; after stop the handler is null
        // and nothing happens.
        handler?.removeCallbacks(runnable)
    }

    override fun setExceptionHandler(handler: (Thread, Throwable) -> Unit) {
        this.exceptionHandler = handler
    }

    @Synchronized
    override fun stop() {
        // quitSafely still runs messages that are already due but drops delayed ones that are not
        // yet due.
        looperThread?.quitSafely()
        looperThread = null
        handler = null
    }

    fun isCurrentThread(): Boolean {
        // With no thread the left side is null, which never equals a real id, so the result is
        // false.
        return looperThread?.id == Thread.currentThread().id
    }

    @Synchronized
    fun startThread() {
        if (this.looperThread == null || crashed) {
            this.looperThread = HandlerThread(threadName).apply {
                uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
                    exceptionHandler?.invoke(t, e)
                    crashed = true
                }
            }.also {
                it.start()
                // looper waits until the started thread has prepared it, so the Handler is always
                // bound to a live Looper.
                it.looper?.let { looper ->
                    handler = Handler(looper)
                    crashed = false
                }
            }
        }
    }
}
