/*
 * Routes both showing and dismissing through a main-thread Handler, so each runs later as a posted
 * message instead of inline. dismiss() goes to dismissAllowingStateLoss(), which posts the real
 * dismissal; any exception from it is caught and printed. show() posts a step that skips a
 * destroyed FragmentManager and skips this same instance when it is already under the tag.
 * Otherwise that step dismisses any other DialogFragment under the tag and adds this one.
 * Subclasses supply the layout, view setup and data loading through the abstract hooks.
 */
package com.didi.global.fintech.membership.ui.dialog

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class MembershipBaseDialogFragment : DialogFragment() {
    private val handler: Handler = Handler(Looper.getMainLooper())

    interface OnDialogClickListener {

        fun onClick(view: View, dialog: MembershipBaseDialogFragment)
    }

    /**
     * dismiss by 父类触发
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    /**
     *  安全的dismiss方式：
     *   1. 用dismissAllowingStateLoss 替换dismiss
     *   2. 用handler来dismiss
     */
    override fun dismissAllowingStateLoss() {
        // Clearing first also drops a show that is still pending, so a show followed quickly by a
        // dismiss never adds the dialog at all.
        handler.removeCallbacksAndMessages(null)
        handler.post { dismissAllowingStateLossSafely() }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A null or empty tag falls back to the fixed default, so all untagged dialogs share one
        // slot.
        val dialogTag = if (TextUtils.isEmpty(tag)) "_fnt_mmb_dialog" else tag!!

        handler.post { showDialogSafely(manager, dialogTag, this) }

    }

    abstract fun layout(): Int

    abstract fun initView(view: View)

    abstract fun initData()

    private fun dismissAllowingStateLossSafely() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

    private fun showDialogSafely(manager: FragmentManager, tag: String, dialog: MembershipBaseDialogFragment) {
        if (manager.isDestroyed) {
            return
        }
        val oldDialog = manager.findFragmentByTag(tag)
        // Identity check: re-showing the instance already registered under the tag does nothing.
        if (oldDialog === dialog) {
            return
        }
        if (oldDialog is DialogFragment) {
            oldDialog.dismissAllowingStateLoss()
        }
        val transaction = manager.beginTransaction()
        try {
            transaction.add(dialog, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
