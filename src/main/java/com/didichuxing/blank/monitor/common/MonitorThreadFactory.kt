/*
 * Creates the worker threads for the monitor scheduler, naming each with a fixed prefix followed
 * by the counter's current value.
 */
package com.didichuxing.blank.monitor.common

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class MonitorThreadFactory : ThreadFactory {

    private val threadCount = AtomicInteger(0)

    override fun newThread(runnable: Runnable?): Thread {
        val name = "[Thread-blank-monitor]-$threadCount"
        return Thread(runnable, name)
    }
}
