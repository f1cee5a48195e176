/*
 * Shows and dismisses a GlobalCashierLoadingView dialog for LoadingView callers, tied to a
 * lifecycle owner. When the owner is destroyed, the dialog is dismissed and a flag blocks any
 * later showLoading, so no dialog appears for a dead screen. Showing goes through the main thread
 * and reports loading state 1; dismissing reports state 0.
 */
package com.didi.global.fintech.cashier.core.processor

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging2.AppLogger
import cashier.callback.LoadingView
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierLoadingView
import com.didi.sdk.util.ThreadUtils

class PaySyncLoadingProcessor(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner
) : LoadingView {

    companion object

    private val loadingView: GlobalCashierLoadingView = GlobalCashierLoadingView()

    /**
     * Set only by the onDestroy observer and never cleared, so the processor stays inert once its
     * owner is gone.
     */
    private var destroyed: Boolean = false

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                AppLogger.logInfo("PaySyncLoadingProcessor onDestroy")
                dismissLoading()
                destroyed = true
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })
    }

    override fun showLoading(cancelable: Boolean, timeout: Long) {
        if (destroyed) {
            AppLogger.logInfo("PaySyncLoadingProcessor lifecycleOwner is Destroyed")
            return
        }
        AppLogger.logInfo("PaySyncLoadingProcessor loading start")
        // The destroyed check above runs on the caller's thread, while the dialog is built and
        // shown on the main thread, so the flag is checked again there.
        ThreadUtils.runOnMainThread {
            if (!destroyed) {
                showLoadingDialog(cancelable, timeout)
            }
        }
    }

    override fun dismissLoading() {
        AppLogger.logInfo("PaySyncLoadingProcessor onDestroy")
        CashierTracker2.reportLoading(0)
        loadingView
            .dismissAllowingStateLoss()
    }

    private fun showLoadingDialog(cancelable: Boolean, timeout: Long) {
        // A dialog that is already visible is left as it is, so repeated calls neither stack
        // dialogs nor change cancelable.
        if (loadingView.isVisible) {
            return
        }
        // Nothing is shown unless the context is a FragmentActivity, since the dialog is shown
        // through its support fragment manager.
        val fragmentActivity = context as? FragmentActivity
        if (fragmentActivity != null) {
            val manager = fragmentActivity.supportFragmentManager
            loadingView
                .apply {
                    this.isCancelable = cancelable
                    CashierTracker2.reportLoading(1)
                }
                .also {
                    // A timeout of 0 shows the dialog until it is dismissed; any other value, such
                    // as 3000, is passed to showWithTimeout unchanged.
                    if (timeout == 0L) {
                        it.show(manager, null)
                    } else {
                        it.showWithTimeout(timeout, manager, null)
                    }
                }
        }
    }

}
