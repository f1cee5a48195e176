/*
 * Routes show and dismiss through a main-thread Handler, so fragment transactions run on the main
 * looper, and swallows any exceptions they throw. Both kinds of work share one queue, which keeps
 * their order.
 */
package com.didi.global.fintech.cashier.lib.ui

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class GlobalCashierBaseDialogFragment : DialogFragment() {

    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        // Drops any queued work first, so a show still waiting in the queue is cancelled by a
        // dismiss that follows it.
        handler.removeCallbacksAndMessages(null)
        handler.post {
            try {
                super.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A null or empty tag becomes _global_cashier_dialog.
        val finalTag = if (TextUtils.isEmpty(tag)) {
            "_global_cashier_dialog"
        } else {
            tag
        }
        // replaces any other dialog registered under the same tag
        handler.post(Runnable {
            // Nothing is added once the manager is destroyed, since the post may run after the
            // host is gone.
            if (manager.isDestroyed) {
                return@Runnable
            }
            val oldFrg = manager.findFragmentByTag(finalTag)
            if (oldFrg === this) {
                return@Runnable
            }
            if (oldFrg is DialogFragment) {
                oldFrg.dismissAllowingStateLoss()
            }
            val transition = manager.beginTransaction()
            try {
                transition.add(this, finalTag)
                transition.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }
}
