/*
 * The row of a card channel (credit card 150, 229, 266) in the cashier's channel list: the shared
 * channel body in the card layout. ViewBinderDataParser chooses ViewType.Card for these channels.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import android.content.Context
import android.view.ViewGroup
import com.didi.global.fintech.cashier.ui.R

class CardItemViewHolder(
    context: Context,
    parent: ViewGroup,
    itemClickAction: ((ChannelItemViewHolderData) -> Unit)? = null
) : GlobalCashierChannelItemViewHolder(context, parent, itemClickAction) {

    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_card_channel_item

    override fun getViewType(): ViewType = ViewType.Card

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup,
            itemClickAction: ((ChannelItemViewHolderData) -> Unit)?
        ): CardItemViewHolder = CardItemViewHolder(context, parent, itemClickAction)
    }
}
