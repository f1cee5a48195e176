/*
 * Schedules background tasks on one shared worker thread. Each delayed run calls doInBackground
 * there and posts onComplete to the main thread.
 */
package com.didichuxing.blank.monitor.common

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal object MonitorScheduler {

    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(MonitorThreadFactory())

    fun <T> runDelayed(task: BackgroundTask<T>?, delay: Long, timeUnit: TimeUnit) {
        executor.schedule(AsyncResultTask(task), delay, timeUnit)
    }
}
