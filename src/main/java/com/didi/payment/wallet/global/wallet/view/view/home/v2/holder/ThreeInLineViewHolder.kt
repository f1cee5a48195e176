/*
 * A pay entry row of the wallet home (v2) list (type 2): the entry's icon, title and tag; a tap
 * opens the entry's link.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.home.v2.WalletHomeHolderData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.EntrySection
import router.UrlRouter

/**
 * Binds one pay entry to a row: its title, its tag, the icon loaded from iconUrl, and a tap that
 * routes to linkUrl through UrlRouter.
 */
class ThreeInLineViewHolder(itemView: View, val listener: WalletHomeContract.V2Listener?) :
    RecyclerView.ViewHolder(itemView), IHomeViewHolder<EntrySection.Entry> {

    private val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvTag: TextView = itemView.findViewById(R.id.tv_tag)

    override val viewType: Int
        get() = 2

    override fun onCreateViewHolder(parent: ViewGroup) {
    }

    override fun onBindViewHolder(info: WalletHomeHolderData<EntrySection.Entry>) {
        // With no entry the bind returns before touching any view, so a recycled row keeps what
        // its previous bind set.
        val entry = info.contentObj ?: return
        tvTitle.text = entry.title
        tvTag.text = entry.tag
        // The check runs on every bind because recycled rows carry the old visibility. For
        // example, tag "" or null gives GONE, while tag "New" gives VISIBLE.
        tvTag.visibility = if (entry.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
        GlideUtils.with2load2into(itemView.context, entry.iconUrl, ivIcon)
        // The handler is set again on every bind so that a recycled row opens its current entry's
        // link, not the previous one's.
        itemView.click {
            // A row whose link is null or empty takes the tap but opens nothing.
            if (!entry.linkUrl.isNullOrEmpty()) UrlRouter.parse(entry.linkUrl).open(itemView.context)
        }
    }
}
