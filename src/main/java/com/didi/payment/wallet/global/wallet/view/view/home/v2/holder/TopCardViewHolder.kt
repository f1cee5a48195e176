/*
 * The wallet home (v2) header row (type 1): the first of the home's top cards, its icon, title and
 * amount line; a tap opens the card's link. Without a top card the header stays hidden.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.home.v2.WalletHomeHolderData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.Data
import router.UrlRouter

/**
 * Shows the first entry of the home Data's topCardSection as the header card and hides the card
 * when there is none. The listener given to the constructor is stored in the inherited lister
 * field.
 */
class TopCardViewHolder(itemView: View, listener: WalletHomeContract.V2Listener?) : TopCardVH(itemView) {

    private val topCard: View = itemView.findViewById(R.id.view_topCard)
    private val ivIcon: ImageView = itemView.findViewById(R.id.iv_topCardBindImg)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_topCardBindTitle)
    private val tvAmount: TextView = itemView.findViewById(R.id.tv_topCardMxBalanceAmount)

    init {
        // Hands the listener to the TopCardVH base, so code that holds the base type can reach it.
        lister = listener
    }

    override val viewType: Int
        get() = 1

    override fun onCreateViewHolder(parent: ViewGroup) {
    }

    override fun onBindViewHolder(info: WalletHomeHolderData<Data>) {
        // Any missing step gives null here: no content, no section, or a null or empty entryList.
        // Entries after the first are not shown by this holder.
        val card = info.contentObj?.topCardSection?.entryList?.firstOrNull()
        if (card == null) {
            // Set to GONE explicitly, so a recycled header that showed a card hides it when the
            // new data has none.
            topCard.visibility = View.GONE
            return
        }
        // Made visible again because an earlier bind may have hidden the card.
        topCard.visibility = View.VISIBLE
        tvTitle.text = card.title
        // The amount line is the entry's subTitle text as sent, with no formatting applied here.
        tvAmount.text = card.subTitle
        GlideUtils.with2load2into(itemView.context, card.iconUrl, ivIcon)
        // The tap is set on the card view, not the whole row. It is set again on each bind so it
        // captures the current card.
        topCard.click {
            if (!card.linkUrl.isNullOrEmpty()) UrlRouter.parse(card.linkUrl).open(itemView.context)
        }
    }
}
