/*
 * Lays a custom view (a WalletReplaceView state panel) over a target view: showCustom puts the
 * custom view into the target's parent, in the target's place and with its layout, and hides the
 * target; revert hides the custom view and shows the target again.
 */
package com.didi.payment.wallet_ui.loading

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

class ViewController<T : View> private constructor(private val target: View, val customView: T?) {

    companion object {
        @JvmStatic
        fun <T : View> create(target: View, customView: T): ViewController<T> = ViewController(target, customView)
    }

    fun showCustom() {
        val view = customView ?: return
        val parent = target.parent as? ViewGroup ?: return
        if (view.parent == null) {
            parent.addView(view, parent.indexOfChild(target) + 1, copyParams(target.layoutParams))
        }
        view.visibility = View.VISIBLE
        target.visibility = View.INVISIBLE
    }

    fun revert() {
        customView?.visibility = View.GONE
        target.visibility = View.VISIBLE
    }

    private fun copyParams(params: ViewGroup.LayoutParams?): ViewGroup.LayoutParams = when (params) {
        null -> ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        is ConstraintLayout.LayoutParams -> ConstraintLayout.LayoutParams(params)
        is ViewGroup.MarginLayoutParams -> ViewGroup.MarginLayoutParams(params)
        else -> ViewGroup.LayoutParams(params)
    }
}
