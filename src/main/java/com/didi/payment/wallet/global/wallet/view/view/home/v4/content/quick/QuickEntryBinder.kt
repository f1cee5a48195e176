/*
 * Plugs the quick-entry section into the V4 home card list. It converts the generic CardInfo into
 * a WalletCardInfo and creates a QuickEntryList as the card's view. On bind it hands the card's
 * sub-entries to that list, and it forwards exposure events to it. The card spans the full width,
 * with a gap above it.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.quick

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didi.payment.wallet_ui.dp2pxInt

class QuickEntryBinder : HomeBinderV4<WalletCardInfo>() {

    override fun getContentView(
        parent: ViewGroup,
        position: Int,
        inflater: LayoutInflater
    ): View {
        return QuickEntryList(parent.context)
    }

    override fun onExposure(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        // The safe cast makes exposure a no-op when the holder's view is not a QuickEntryList.
        val itemView = holder.itemView as? QuickEntryList?
        itemView?.exposure()
    }

    override fun onBindCardData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        info: WalletCardInfo?,
        position: Int,
        adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        // If info, data or subEntryList is missing, setBindDataList receives null, which hides the
        // list.
        val itemView = holder.itemView as? QuickEntryList?
        itemView?.setBindDataList(info?.data?.subEntryList)
    }

    override fun transCardInfo(info: CardInfo?): WalletCardInfo? {
        return CardUtilsV4.transInfo(info)
    }

    override fun getItemLeftMargin(): Int {
        return 0
    }

    override fun getItemRightMargin(): Int {
        return 0
    }

    override fun getItemTopMargin(): Int {
        // 25 dp, converted to pixels for the current screen density.
        return dp2pxInt(25f)
    }

}
