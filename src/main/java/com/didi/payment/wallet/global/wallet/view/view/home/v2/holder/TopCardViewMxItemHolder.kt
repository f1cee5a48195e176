/*
 * The cards of the wallet home (v2) MX header carousel (TopCardViewMxHolder): one card per top
 * card entry (background image, title, amount line; a tap opens its link). The first card carries
 * the layer hint that the header shows while that card still covers the screen middle and that
 * scrolls on to the next card when tapped; the header fades the first card as the list scrolls.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.Data
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.EntrySection
import router.UrlRouter

class TopCardViewMxItemHolder(val listener: WalletHomeContract.V2Listener?) :
    RecyclerView.Adapter<TopCardViewMxItemHolder.CardHolder>() {

    private var cards: List<EntrySection.Entry> = emptyList()
    private var firstAlpha = 1f
    private var layerShown = true
    private var layerClick: (() -> Unit)? = null
    private var firstCard: CardHolder? = null

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBg: ImageView = itemView.findViewById(R.id.iv_topCardMxBg)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_topCardMxBalanceTitle)
        val tvAmount: TextView = itemView.findViewById(R.id.tv_topCardMxBalanceAmount)
        val tvLayer: TextView = itemView.findViewById(R.id.tv_topCardLayer)
    }

    fun update(data: Data?) {
        cards = data?.topCardSection?.entryList.orEmpty()
        notifyDataSetChanged()
    }

    /** Alpha of the first card, kept between 0 and 1. */
    fun updateAlpha(alpha: Float) {
        firstAlpha = alpha.coerceIn(0f, 1f)
        firstCard?.itemView?.alpha = firstAlpha
    }

    fun updateLayer(show: Boolean) {
        layerShown = show
        firstCard?.tvLayer?.visibility = if (show && cards.size > 1) View.VISIBLE else View.GONE
    }

    fun addLayerOnClick(click: () -> Unit) {
        layerClick = click
    }

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        return CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_top_card_view_mx_item, parent, false))
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = cards[position]
        holder.tvTitle.text = card.title
        holder.tvAmount.text = card.subTitle
        GlideUtils.with2load2into(holder.itemView.context, card.iconUrl, holder.ivBg)
        holder.itemView.click {
            if (!card.linkUrl.isNullOrEmpty()) UrlRouter.parse(card.linkUrl).open(holder.itemView.context)
        }
        if (position == 0) {
            firstCard = holder
            holder.itemView.alpha = firstAlpha
            holder.tvLayer.visibility = if (layerShown && cards.size > 1) View.VISIBLE else View.GONE
            holder.tvLayer.click { layerClick?.invoke() }
        } else {
            if (firstCard === holder) firstCard = null
            holder.itemView.alpha = 1f
            holder.tvLayer.visibility = View.GONE
        }
    }
}
