/*
 * Binds a title row in the home content list. It builds a CommonTitleV4 view, gives it the card's
 * region info, and makes the view that setData returns open the entrance link when one is set.
 * HomeBinderV4 calls getContentView for the view, then calls onBindCardData for each card.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.title

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CommonTitleV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo

import router.UrlRouter

class TitleBinder: HomeBinderV4<CardInfo>() {
    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        return CommonTitleV4(parent.context)
    }

    /**
     * Cards pass through unchanged, so binding works on the same CardInfo the adapter holds.
     */
    override fun transCardInfo(data: CardInfo?): CardInfo? = data

    override fun onBindCardData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        data: CardInfo?,
        position: Int,
        adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        val v = holder.itemView
        // Any other view type is hidden rather than bound.
        if (v !is CommonTitleV4){
            v.visibility = View.GONE
            return
        }
        val regionInfo = data?.regionInfo
        // A null result from setData ends binding here, before any click listener is set or
        // cleared.
        val itemView = v.setData(regionInfo) ?: return
        val linkUrl = regionInfo?.entrance?.linkUrl
        // Clearing the listener keeps a reused view from still opening an earlier card's link.
        if (linkUrl.isNullOrEmpty()) {
            itemView.setOnClickListener(null)
        } else {
            itemView.click {
                // The click is logged with the entrance's log data before routing.
                HomeV4TracerManager.trackCommonTitleCk(regionInfo?.entrance?.logData)
                UrlRouter.route(linkUrl).open(itemView.context, RouterKtx.WalletRouterCallBack())
            }
        }
    }

    override fun getItemTopMargin(): Int {
        return 0
    }

}
