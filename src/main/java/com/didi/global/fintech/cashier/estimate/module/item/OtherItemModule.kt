/*
 * Renders a pay method list entry for methods that are not cards, changing only how its action
 * area is shown. A factory builds the module with the other item layout.
 */
package com.didi.global.fintech.cashier.estimate.module.item

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.estimate.R
import com.didi.global.fintech.cashier.estimate.base.ClickAction
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.model.ext.resolveClickAction
import com.didi.global.fintech.cashier.estimate.module.base.ItemBaseModule

/**
 * Pay method list item for other methods.
 */
class OtherItemModule(
    activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : ItemBaseModule(activity, parentView, layoutId) {

    /**
     * OTHER item action 表达：
     *  - `ClickAction.ARROW`     → 显示 arrow、藏 radio
     *  - 其他                     → 显示 radio、藏 arrow
     */
    override fun bindActionArea(data: PayMethodItemData) {
        // Only ARROW shows the arrow; SELECT and every other resolved action show the radio. For
        // example, a SELECT item gets the radio and hides the arrow.
        when {
            data.resolveClickAction() == ClickAction.ARROW -> {
                radio?.visibility = View.GONE
                actionArrowContainer?.visibility = View.VISIBLE
            }
            data.resolveClickAction() == ClickAction.SELECT -> {
                radio?.visibility = View.VISIBLE
                actionArrowContainer?.visibility = View.GONE
            }
            else -> {
                radio?.visibility = View.VISIBLE
                actionArrowContainer?.visibility = View.GONE
            }
        }
    }

    companion object {
        fun create(
            activity: FragmentActivity,
            parentView: ViewGroup
        ): OtherItemModule {
            return OtherItemModule(
                activity,
                parentView,
                R.layout.gc_pay_method_item_view_other
            )
        }
    }
}
