/*
 * Sends every show and dismiss through one main-thread Handler. Each request runs later, and each
 * new request first clears any request still pending. For example, calling show and then dismiss
 * before the queue runs means the show never happens.
 */
package com.didi.unifylogin.base.view

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment : DialogFragment() {
    private val handler = Handler(Looper.getMainLooper())

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        handler.removeCallbacksAndMessages(null)
        handler.post(Runnable {
            try {
                // The posted dismiss may run after the fragment is gone, so any exception it
                // throws is dropped.
                super@BaseDialogFragment.dismissAllowingStateLoss()
            } catch (ignore: Exception) {
            }
        })
    }

    override fun show(manager: FragmentManager, tag: String?) {
        handler.removeCallbacksAndMessages(null)
        handler.post(ShowFragmentTask(manager, tag, this))
    }
}
