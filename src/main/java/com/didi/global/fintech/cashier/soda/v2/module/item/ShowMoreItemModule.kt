/*
 * Renders the clickable "show more" row in a list of payment methods. create inflates a fixed
 * layout, initView finds the text view and wires the row click, and bindData later sets that
 * text's top spacing. A click flips a flag shared by all instances, calls the optional listener,
 * then reports the group ID to the tracker.
 */
package com.didi.global.fintech.cashier.soda.v2.module.item

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.soda.R
import com.didi.payment.base.ui.module.BizModule
import com.didi.payment.wallet_ui.dp2pxInt
import payment.method.tracking.PaymentMethodTracker

internal class ShowMoreItemModule(activity: FragmentActivity, parentView: ViewGroup, layoutId: Int,
                                  private val groupID: String, private val largeSpacing: Boolean) :
    BizModule<Any>(activity, parentView, layoutId, activity, activity) {
    interface ClickListener {
        fun onClick()
    }

    private var moreTextView: TextView? = null
    private var listener: ClickListener? = null

    companion object {
        /**
         * Kept in the companion object, so every instance shares one value instead of holding its
         * own per row.
         */
        private var expanded = false

        fun create(activity: FragmentActivity, parentView: ViewGroup, groupID: String,
                   largeSpacing: Boolean): ShowMoreItemModule {
            return ShowMoreItemModule(activity, parentView, R.layout.gc_soda_pay_method_item_view_show_more,
                groupID, largeSpacing)
        }
    }

    /**
     * Ignores data and position: the top margin depends only on largeSpacing (15dp or 8dp), and
     * nothing changes if initView has not yet found the text view.
     */
    override fun bindData(data: Any, position: Int) {
        val margin = moreTextView?.layoutParams as? ViewGroup.MarginLayoutParams

        if (largeSpacing) {
            margin?.topMargin = dp2pxInt(15.0f)
        } else {
            margin?.topMargin = dp2pxInt(8.0f)
        }
        moreTextView?.requestLayout()
    }

    fun setListener(listener: ClickListener?) {
        this.listener = listener
    }

    override fun initView() {
        moreTextView = rootView.findViewById(R.id.tv_more)
        rootView.setOnClickListener {
            expanded = !expanded
            listener?.onClick()
            PaymentMethodTracker.trackFoldClick(groupID)
        }
    }
}
