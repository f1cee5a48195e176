/*
 * Main-thread helpers for the wallet pages: runOnMain runs the block at once when called on the
 * main thread and posts it otherwise; postToMain always posts it, after an optional delay in
 * milliseconds.
 */
package com.didi.payment.base.utils

import android.os.Handler
import android.os.Looper

object WalletExecutors {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnMain(block: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.run()
        } else {
            mainHandler.post(block)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun postToMain(delayMillis: Long = 0L, block: Runnable) {
        mainHandler.postDelayed(block, delayMillis)
    }
}
