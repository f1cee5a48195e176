/*
 * Binder for card types the home page does not know (type -1, or a type with no binder): it shows
 * an empty view of no height and binds nothing, so an unknown card takes no room in the list.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo

class DefaultBinder : HomeBinderV4<CardInfo>() {

    override fun getItemTopMargin(): Int = 0

    override fun getItemLeftMargin(): Int = 0

    override fun getItemRightMargin(): Int = 0

    override fun getContentView(parent: ViewGroup, mItemType: Int, inflater: LayoutInflater): View {
        return View(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
    }

    override fun transCardInfo(info: CardInfo?): CardInfo? = info

    override fun onBindCardData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        data: CardInfo?, localPosition: Int, adapter: HomeScrollContentAdapter<CardInfo>
    ) {
    }
}
