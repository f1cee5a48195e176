/*
 * Base for a tab tip task whose view is built lazily by start(); show() and hide() then toggle
 * that view's visibility and restart or cancel its auto-dismiss timer.
 */
package com.didiglobal.fleet.view.tips

import android.view.View

abstract class AbstractTabTips(
    val listener: TipsDismissListener? = null,
    val hostView: View? = null,
    val targetView: View? = null
) : TipsTask {

    /**
     * Stays null until start() runs, or when createTipsView() returns null, so show() and hide()
     * do nothing then.
     */
    private var tipsView: TabTipsView? = null

    abstract fun createTipsView(): TabTipsView?

    override fun show() {
        tipsView?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
                it.dismissDelay()
            }
        }
    }

    override fun hide() {
        tipsView?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
                it.cancelDismiss()
            }
        }
    }

    final override fun start() {
        tipsView = createTipsView()
    }
}
