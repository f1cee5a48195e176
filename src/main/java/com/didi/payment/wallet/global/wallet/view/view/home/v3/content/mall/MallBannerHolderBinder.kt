/*
 * Plugs the "mall" content type into the home content list. The binder supplies a MallBannerView
 * as the row view. On bind it parses the row's JSON into MallBannerData and hands it to that view,
 * and it forwards exposure events to the same view.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.mall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.google.gson.JsonElement

class MallBannerHolderBinder : HolderBinder() {
    /**
     * This binder handles rows of type "mall", and those rows get no top margin.
     */
    override fun getType(): String = "mall"

    override fun getItemTopMargin(): Int = 0

    override fun getContentView(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): View {
        return MallBannerView(parent.context)
    }

    override fun onBindData(
        holder: ContentItemHolder,
        element: JsonElement?,
        position: Int,
        adapter: HomeContentAdapter
    ) {
        // A null element and a Gson parse failure both end as null. Either way the row keeps its
        // previous content instead of throwing.
        val mallBannerData = try {
            element?.let { GsonKtx.gson.fromJson(it, MallBannerData::class.java) }
        } catch (e: Exception) {
            null
        } ?: return

        (holder.itemView as? MallBannerView)?.setData(mallBannerData)
    }

    /**
     * The safe cast skips rows whose view is not a MallBannerView.
     */
    override fun onExposure(holder: ContentItemHolder) {
        (holder.itemView as? MallBannerView)?.exposure()
    }
}
