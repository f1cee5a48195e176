/*
 * Binds the "commonBanner" home item. It parses the element into BannerData, hands the non-empty
 * entry list to a CommonBannerView created as the item view, and sends the entries' counter
 * records through FinMarketingRequest. Exposure is delegated to the view's exposure().
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.marketing.model.CounterData
import com.didi.payment.marketing.request.FinMarketingRequest
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.google.gson.JsonElement

class CommonBannerHolderBinder(): HolderBinder() {


    override fun getType(): String {
        return "commonBanner"
    }

    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        return CommonBannerView(parent.context)
    }

    override fun onBindData(
        holder: ContentItemHolder,
        element: JsonElement?,
        position: Int,
        adapter: HomeContentAdapter
    ) {
        // A missing, malformed or entry-less element returns early, so the view keeps the list it
        // last displayed.
        val bannerData = try {
            element?.let { GsonKtx.gson.fromJson(it, BannerData::class.java) }
        }catch (e:Exception){
            null
        }?:return

        val bannerList = bannerData.bannerList?:return
        if (bannerList.isEmpty()){
            return
        }
        (holder.itemView as? CommonBannerView)?.bindDataList = bannerList

        // counters of all banners are reported when the first banner carries any
        val counterIDs = bannerList[0]?.counterId
        if (!counterIDs.isNullOrEmpty()){
            val counterData = ArrayList<CounterData>()
            // All entries' counterId lists are merged into one list and sent in a single
            // notifyRecord call with the base HTTP params. For example, [a, b], then null, then
            // [c] gives [a, b, c]. This runs on every bind, so rebinding the item sends the
            // records again.
            bannerList.forEach { bean ->
                bean?.counterId?.let {
                    counterData.addAll(it)
                }
            }
            FinMarketingRequest(holder.itemView.context).notifyRecord(counterData, PayBaseParamUtil.getHttpBaseParams(holder.itemView.context))
        }
    }

    override fun onExposure(holder: ContentItemHolder) {
        (holder.itemView as? CommonBannerView)?.let { it.exposure() }
    }

    /**
     * Only the top margin is overridden here; the bottom margin comes from HolderBinder.
     */
    override fun getItemTopMargin(): Int {
        return 0
    }
}
