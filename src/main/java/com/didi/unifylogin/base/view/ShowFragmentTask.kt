/*
 * Runs on the main thread to add a dialog under a tag. It does nothing if the manager is destroyed
 * or this same instance already holds the tag.
 */
package com.didi.unifylogin.base.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

internal class ShowFragmentTask(
        private val manager: FragmentManager,
        private val tag: String?,
        private val fragment: BaseDialogFragment) : Runnable {

    override fun run() {
        if (manager.isDestroyed) return

        val existingFragment = manager.findFragmentByTag(tag)
        if (existingFragment === fragment) return

        if (existingFragment is DialogFragment) {
            // Any other dialog under the same tag is dismissed first, so one tag maps to one
            // visible dialog.
            existingFragment.dismissAllowingStateLoss()
        }

        val ft = manager.beginTransaction()
        ft.add(fragment, tag)
        ft.commitAllowingStateLoss()
    }
}
