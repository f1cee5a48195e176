/*
 * Base binder for V4 home cards that turns each CardInfo into a subclass-defined data type.
 * ignoreBindData reports whether a bind can be skipped by comparing the adapter's dataUniqueId,
 * the position and the card type with the last accepted values, and it records any new ones.
 * onBindData converts the info through transCardInfo, keeps the result in localData and passes it
 * to onBindCardData. Subclasses supply only the conversion and the view binding.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content

import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemBinder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet_ui.dp2pxInt

abstract class HomeBinderV4<CardData> : HomeItemBinder<CardInfo, HomeScrollContentAdapter<CardInfo>>() {

    /**
     * Snapshot of the last accepted bind, compared and updated in ignoreBindData; a localPosition
     * of -1 means nothing has been recorded yet.
     */
    private var dataUniqueId = 0L
    private var localPosition = -1
    private var localType: String? = null
    var localData: CardData? = null

    override fun getItemTopMargin(): Int {
        return 10f.dp2pxInt()
    }

    override fun getItemLeftMargin(): Int {
        return 16f.dp2pxInt()
    }

    override fun getItemRightMargin(): Int {
        return 16f.dp2pxInt()
    }

    override fun ignoreBindData(localPosition: Int, info: CardInfo?,
        adapter: HomeScrollContentAdapter<CardInfo>,
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>
    ): Boolean {
        if (info == null) {
            return true
        }
        // A position of -1 is always reported as ignorable and leaves the stored snapshot
        // unchanged.
        if (localPosition != -1) {
            // Example: dataUniqueId moves from 5 to 6 while position 2 and the type stay the same.
            // The new values are stored and false is returned, and a repeat call with the same
            // values returns true.
            if (dataUniqueId != adapter.dataUniqueId || localPosition != this.localPosition || localType != info.type) {
                dataUniqueId = adapter.dataUniqueId
                this.localPosition = localPosition
                this.localType = info.type
                return false
            }
        }
        return true
    }

    override fun onBindData(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        info: CardInfo?, localPosition: Int, adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        // localData is replaced on every bind, even when the conversion returns null.
        localData = transCardInfo(info)
        onBindCardData(holder, localData, localPosition, adapter)
    }

    abstract fun transCardInfo(info: CardInfo?): CardData?

    abstract fun onBindCardData(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        data: CardData?, localPosition: Int, adapter: HomeScrollContentAdapter<CardInfo>)

}
