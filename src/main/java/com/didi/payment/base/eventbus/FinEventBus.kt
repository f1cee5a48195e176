/*
 * Broadcasts any object to all current collectors through one shared flow, and subscribe narrows
 * that stream to a single type. With no replay, events posted before a collector starts never
 * reach it.
 */
package com.didi.payment.base.eventbus

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * 轻量 EventBus（基于 SharedFlow）。
 *
 * 用法：
 *  - 任意地方：FinEventBus.post(SomeEvent("a"))
 *  - 订阅侧：  FinEventBus.subscribe<SomeEvent>().collect { ... }
 * 默认使用 DROP_OLDEST 避免阻塞；post 为非挂起实现。
 */
object FinEventBus {
    private val _events = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<Any> = _events.asSharedFlow()

    fun post(event: Any) {
        // With DROP_OLDEST, tryEmit never fails. Once 64 events are waiting on a slow collector,
        // the oldest one is discarded.
        _events.tryEmit(event)
    }

    suspend fun postSuspend(event: Any) {
        // Under the same policy, emit never suspends either.
        _events.emit(event)
    }

    /**
     * reified T lets filterIsInstance check the runtime type, so a subscriber to a supertype also
     * receives its subclasses.
     */
    inline fun <reified T> subscribe(): Flow<T> = events.filterIsInstance()
}
