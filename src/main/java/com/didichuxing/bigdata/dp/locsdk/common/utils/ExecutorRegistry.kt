/*
 * Keeps named executors in one map guarded by a read-write lock. Lookups share the read lock,
 * while creation and shutdown take the write lock.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

object ExecutorRegistry {
    private val executors = mutableMapOf<String, TaskExecutor>()
    val lock = ReentrantReadWriteLock()

    fun createExecutor(name: String): TaskExecutor {
        lock.write {
            val executor = HandlerThreadExecutor(name)
            // Reusing a name replaces the entry without stopping the earlier executor.
            executors[name] = executor
            return executor
        }
    }

    fun getExecutor(name: String): TaskExecutor? {
        lock.read {
            return executors[name]
        }
    }

    fun stopAll() {
        lock.write {
            // Every executor is stopped before the map is cleared.
            executors.values.forEach { it.stop() }
            executors.clear()
        }
    }
}
