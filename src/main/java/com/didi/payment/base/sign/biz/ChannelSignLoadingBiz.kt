/*
 * Shows and hides one cashier loading dialog tied to a lifecycle owner. An observer registered at
 * construction marks the instance destroyed when the owner is destroyed, and after that
 * showLoading does nothing. Showing is posted to the UI thread.
 */
package com.didi.payment.base.sign.biz

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierLoadingView
import com.didi.sdk.util.ThreadUtils

class ChannelSignLoadingBiz(
    private val context: Context?,
    private val lifecycleOwner: LifecycleOwner,
) {
    private val loadingView = GlobalCashierLoadingView()

    /**
     * Only the lifecycle observer sets this, and showLoading checks it before posting any work.
     */
    private var isDestroyed = false

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                isDestroyed = true
                // Destroy comes once per owner, so the observer removes itself after recording it.
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })
    }

    fun showLoading(cancelable: Boolean = false, timeout: Long = 0) {
        if (isDestroyed) {
            return
        }
        ThreadUtils.runOnUiThread {
            // Nothing is shown if the view is already visible, so repeated calls show it once.
            // Nothing is shown either if the context is not a FragmentActivity.
            loadingView.takeIf { false == it.isVisible }?.let { loadingView1 ->
                (context as? FragmentActivity)?.supportFragmentManager?.let { fragmentManager ->
                    loadingView1.setCancelable(cancelable)
                    // A timeout of 0 shows the dialog with no limit. Any other value goes to
                    // showWithTimeout instead.
                    loadingView1.takeIf { 0L == timeout }?.show(fragmentManager, null)
                        ?: loadingView1.showWithTimeout(timeout, fragmentManager, null)
                }
            }
        }
    }

    fun hideLoading() {
        loadingView.dismissAllowingStateLoss()
    }

}
