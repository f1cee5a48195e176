/*
 * Runs refresh on the main thread after a delay, and subclasses override refresh, which does
 * nothing by default.
 */
package com.didi.sdk.push

import android.os.Handler
import android.os.Looper

open class DnsRefreshScheduler {
    private val handler = Handler(Looper.getMainLooper())

    fun scheduleRefresh(delayMillis: Long) {
        PushLog.debug("push-debug-dns", "dns 轮询，$delayMillis 毫秒后执行刷新")
        // Earlier posts are not cancelled, so each call triggers its own refresh.
        handler.postDelayed({ refresh() }, delayMillis)
    }

    open fun refresh() {}
}
