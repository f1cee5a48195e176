/*
 * Renders the "more payment methods" row of the pay method list. Each click flips the expand flag,
 * calls the registered listener and records the click with this row's position. bindData ignores
 * its data and only sets the top margin of the text from the compact flag. Through the factory,
 * callers choose the layout, position and compact mode.
 */
package com.didi.global.fintech.cashier.estimate.module.item

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cashier.paymethod.report.CheckoutTracker
import com.didi.global.fintech.cashier.estimate.R
import com.didi.payment.base.ui.module.BizModule
import com.didi.payment.wallet_ui.dp2pxInt

class ShowMoreItemModule(
    activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int,
    private val position: Int,
    private val compact: Boolean
) : BizModule<Any>(activity, parentView, layoutId, activity, activity) {

    private var moreText: TextView? = null
    private var listener: ClickListener? = null

    override fun initView() {
        moreText = getRootView().findViewById(R.id.tv_more)
        // The click handler is set once in initView, and each click runs its three steps in the
        // order written.
        getRootView().setOnClickListener {
            expanded = !expanded
            // With no listener set, a click only flips the flag and records the click.
            listener?.onClick()
            CheckoutTracker.trackMorePaymentMethodsClick(position)
        }
    }

    override fun bindData(data: Any, index: Int) {
        val layoutParams: ViewGroup.MarginLayoutParams? =
            moreText?.layoutParams as? ViewGroup.MarginLayoutParams
        if (compact) {
            // Compact rows get a 15dp top margin and other rows get 8dp.
            layoutParams?.topMargin = dp2pxInt(15f)
        } else {
            layoutParams?.topMargin = dp2pxInt(8f)
        }
        // The margin is changed on the existing params object, so a new layout pass is requested
        // for it to apply.
        moreText?.requestLayout()
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    fun setListener(listener: ClickListener?) {
        this.listener = listener
    }

    interface ClickListener {
        fun onClick()
    }

    companion object {
        fun create(
            activity: FragmentActivity,
            parentView: ViewGroup,
            position: Int,
            compact: Boolean
        ): ShowMoreItemModule {
            return ShowMoreItemModule(
                activity,
                parentView,
                R.layout.gc_pay_method_item_view_show_more,
                position,
                compact
            )
        }

        /**
         * The flag lives in the companion object, so all instances share and flip the same value.
         */
        private var expanded = false

    }
}
