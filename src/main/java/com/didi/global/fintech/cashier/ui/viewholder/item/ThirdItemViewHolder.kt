/*
 * The row of a third-party channel (any channel without a row of its own) in the cashier's channel
 * list: the shared channel body in the third-party layout.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import android.content.Context
import android.view.ViewGroup
import com.didi.global.fintech.cashier.ui.R

class ThirdItemViewHolder(
    context: Context,
    parent: ViewGroup,
    itemClickAction: ((ChannelItemViewHolderData) -> Unit)? = null
) : GlobalCashierChannelItemViewHolder(context, parent, itemClickAction) {

    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_third_channel_item

    override fun getViewType(): ViewType = ViewType.Third

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup,
            itemClickAction: ((ChannelItemViewHolderData) -> Unit)?
        ): ThirdItemViewHolder = ThirdItemViewHolder(context, parent, itemClickAction)
    }
}
