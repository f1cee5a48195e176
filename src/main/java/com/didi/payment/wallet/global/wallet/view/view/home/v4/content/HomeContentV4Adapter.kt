/*
 * Maps each CardInfo type string to a view type through HomeItemTypeConfig.typeMap. It builds each
 * holder by reflectively creating the binder class registered for that view type, falling back to
 * DefaultBinder.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content

import android.view.ViewGroup
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo

class HomeContentV4Adapter(contentList: MutableList<CardInfo>, lastUpdateTime: Long) : HomeScrollContentAdapter<CardInfo>(contentList, lastUpdateTime) {

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position or an unmapped type yields -1, and a null type is looked up as
        // "defaultCard".
        if (position < 0 || position >= contentList.size) {
            return -1
        }
        var type = contentList[position]?.type
        if (type == null) {
            type = "defaultCard"
        }
        return HomeItemTypeConfig.typeMap[type] ?: -1
    }

    /**
     * RecyclerView passes the view type as the second argument, so position here is a view type,
     * not an adapter index.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>> {
        val inflater = getInflater(parent.context)
        return createHomeBinder(position)?.getViewHolder(parent, position, inflater)
            ?: DefaultBinder().getViewHolder(parent, position, inflater)
    }

    private fun createHomeBinder(itemType: Int): HomeBinderV4<CardInfo>? {
        val holderCls = HomeItemTypeConfig.holderMap[itemType]
        // newInstance needs a no-argument constructor, and it creates a fresh binder for every
        // holder.
        val targetInstances = holderCls?.newInstance()
        return targetInstances as? HomeBinderV4<CardInfo>
    }

}
