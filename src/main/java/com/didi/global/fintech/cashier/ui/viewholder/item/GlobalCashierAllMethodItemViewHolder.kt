/*
 * The "all payment methods" entry at the end of the cashier's channel list (ThirdChannelViewHolder
 * shows it): a title, the subtitle the page gives (hidden when none) and an arrow; a tap hands
 * its data to the list's click callback. The factory builds it as AllMethodItemViewHolder.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrHide
import com.didi.global.fintech.cashier.ui.R

typealias AllMethodItemViewHolder = GlobalCashierAllMethodItemViewHolder

class GlobalCashierAllMethodItemViewHolder(
    context: Context,
    parent: ViewGroup,
    itemClickAction: ((ChannelItemViewHolderData) -> Unit)? = null
) : GlobalCashierBaseItemViewHolder(context, parent, itemClickAction) {

    private lateinit var tvSubTitle: TextView

    override fun getLayoutId(): Int = R.layout.view_all_payment_method_item

    override fun getViewType(): ViewType = ViewType.AllMethod

    override fun findViews() {
        super.findViews()
        tvSubTitle = findViewById(R.id.tv_sub_title)
    }

    override fun bindData(data: ChannelItemViewHolderData) {
        super.bindData(data)
        tvSubTitle.setTextOrHide(data.allMethodSubtitle)
    }

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup,
            itemClickAction: ((ChannelItemViewHolderData) -> Unit)?
        ): GlobalCashierAllMethodItemViewHolder = GlobalCashierAllMethodItemViewHolder(context, parent, itemClickAction)
    }
}
