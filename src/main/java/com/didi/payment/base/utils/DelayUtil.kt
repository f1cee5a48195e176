/*
 * Keeps at most one pending dialog action and runs it on the main thread after a delay, 300 ms by
 * default. Scheduling again replaces any earlier pending action; cancelling only removes it when
 * isPassengerBrazilClient returns true.
 */
package com.didi.payment.base.utils

import android.os.Handler
import android.os.Looper

object DelayUtil {
    private const val DELAY_TIME = 300L
    private val handler = Handler(Looper.getMainLooper())
    private var dialogRunnable: Runnable? = null

    fun cancelScheduledDialog() {
        if (WalletCommonParamsUtil.isPassengerBrazilClient()) {
            dialogRunnable?.let { handler.removeCallbacks(it) }
            dialogRunnable = null
        }
    }

    fun scheduleDialogShow(delay: Long = DELAY_TIME, showDialogAction: () -> Unit) {
        dialogRunnable?.let {
            handler.removeCallbacks(it)
        }
        val runnable = Runnable {
            showDialogAction()
        }
        dialogRunnable = runnable
        handler.postDelayed(runnable, delay)
    }
}
