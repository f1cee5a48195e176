/*
 * Maps a GlobalCashierBaseItemViewHolder.ViewType to the holder that renders it, giving each one
 * the same context, parent and option-click callback. Any type without its own branch, Default
 * included, falls through to DefaultCardItemViewHolder, so every view type yields a holder.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import android.content.Context
import android.view.ViewGroup

object ViewHolderFactory {

    /**
     * followOptionClick may be null and is passed unchanged to whichever holder is built.
     */
    fun createViewHolder(
        viewType: GlobalCashierBaseItemViewHolder.ViewType,
        context: Context,
        parent: ViewGroup,
        followOptionClick: ((ChannelItemViewHolderData) -> Unit)?
    ): GlobalCashierBaseItemViewHolder = when (viewType) {
        GlobalCashierBaseItemViewHolder.ViewType.Balance -> BalanceItemViewHolder.create(context,parent,followOptionClick)
        // Bnpl is the only type built through a creator object instead of a companion create, but
        // it takes the same arguments.
        GlobalCashierBaseItemViewHolder.ViewType.Bnpl ->  BnplChannelItemViewHolder.Creator.create(context,parent,followOptionClick)
        GlobalCashierBaseItemViewHolder.ViewType.Card -> CardItemViewHolder.create(context,parent,followOptionClick)
        GlobalCashierBaseItemViewHolder.ViewType.AddCard -> AddCardItemViewHolder.create(context,parent,followOptionClick)
        GlobalCashierBaseItemViewHolder.ViewType.AllMethod ->  AllMethodItemViewHolder.create(context,parent,followOptionClick)
        GlobalCashierBaseItemViewHolder.ViewType.Third -> ThirdItemViewHolder.create(context,parent,followOptionClick)
        GlobalCashierBaseItemViewHolder.ViewType.PixCredit -> PixCreditItemViewHolder.create(context,parent,followOptionClick)
        else -> DefaultCardItemViewHolder.create(context,parent,followOptionClick)

    }
}
