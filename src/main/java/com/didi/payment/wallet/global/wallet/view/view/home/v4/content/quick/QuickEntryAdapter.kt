/*
 * Binds quick-entry cards into rows of icon, title and subtitle, with a vertical divider between
 * them, and opens each card's link when tapped. QuickEntryList owns this adapter; when new data
 * arrives it swaps in quickEntryList and then notifies the adapter. Each bind reads the card's
 * data, loads its icon through GlideUtils and formats both texts through CardUtilsV4.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.quick

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo

import router.UrlRouter

class QuickEntryAdapter(
    var quickEntryList: List<WalletCardInfo>,
) : RecyclerView.Adapter<QuickEntryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickEntryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.wallet_v_home_quick_entry_item_v4, parent, false)
        return QuickEntryViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuickEntryViewHolder, position: Int) {
        // Positions outside the current list are skipped, and the holder is left as it was.
        if (position >= 0 && position < quickEntryList.size) {
            // The first entry uses INVISIBLE rather than GONE, so its divider keeps its space and
            // the row has the same layout as the others.
            holder.mVVerticalLine.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            val cardInfo = quickEntryList[position]
            val subEntry = cardInfo?.data
            if (subEntry == null) {
                holder.mIvQuickIcon.setImageDrawable(null)
                holder.mTvQuickTitle.text = null
                holder.mTvQuickSubtitle.text = null
                holder.itemView.setOnClickListener(null)
            }
            subEntry?.let {
                GlideUtils.with2load2into(
                    holder.mIvQuickIcon.context,
                    it.iconUrl,
                    holder.mIvQuickIcon
                )
                CardUtilsV4.configTitle(it.title, holder.mTvQuickTitle)
                CardUtilsV4.configTitle(it.subTitle, holder.mTvQuickSubtitle)
                // Each tap first records the click for tracking, then routes to the entry's
                // linkUrl with the wallet router callback.
                holder.itemView.click { view ->
                    HomeV4TracerManager.trackQuickEntryCk(it)
                    UrlRouter.route(subEntry.linkUrl).open(view.context, RouterKtx.WalletRouterCallBack())
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return quickEntryList.size
    }
}
