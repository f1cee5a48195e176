/*
 * Fallback view holder for channel items: it inflates the default card layout, reports
 * ViewType.Default and binds no fields from ChannelItemViewHolderData. Its companion create takes
 * the same three arguments as the constructor, so the factory can build it like the other holders.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import android.content.Context
import android.view.ViewGroup
import com.didi.global.fintech.cashier.ui.R

class DefaultCardItemViewHolder(context: Context, parent:ViewGroup,function: ((ChannelItemViewHolderData) -> Unit)? = null)
    : GlobalCashierBaseItemViewHolder(context, parent,function) {
    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_default_card_item

    override fun bindData(data: ChannelItemViewHolderData) {

    }

    override fun getViewType(): ViewType = ViewType.Default


    companion object{
        fun create(context: Context, parent:ViewGroup, function: ((ChannelItemViewHolderData) -> Unit)?)
        = DefaultCardItemViewHolder(context,parent,function)

    }
}
