/*
 * The main-looper Handler is built by Kotlin's synchronized lazy on the first postDelayed2 call,
 * so concurrent first calls share one instance.
 */
package com.didi.global.fintech.membership.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * 线程管理帮助类
 * 提供向主线程延迟投递任务的入口
 */
object ThreadHelper {
    
    private val mainHandlerLazy: Lazy<Handler> = lazy { createMainHandler() }
    private val backgroundExecutorLazy: Lazy<ScheduledExecutorService> = lazy { createScheduledExecutor() }
    
    private fun getMainHandler(): Handler = mainHandlerLazy.value
    
    @InternalApi
    private fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }
    
    @InternalApi
    @JvmStatic
    fun postDelayed2(delayMillis: Long, runnable: Runnable) {
        // Runs the runnable on the main thread after at least delayMillis. No token is returned,
        // so callers cannot cancel it through this object.
        getMainHandler().postDelayed(runnable, delayMillis)
    }
    
    @InternalApi
    private fun createScheduledExecutor(): ScheduledExecutorService {
        return Executors.newSingleThreadScheduledExecutor()
    }
}
