/*
 * Contract for posting, delaying and cancelling Runnables on a worker, stopping it, and receiving
 * its uncaught exceptions.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

interface TaskExecutor {
    fun post(runnable: Runnable?)
    fun postDelayed(runnable: Runnable?, delayMillis: Long)
    fun cancel(runnable: Runnable?)
    fun stop()
    fun setExceptionHandler(handler: (Thread, Throwable) -> Unit)
}
