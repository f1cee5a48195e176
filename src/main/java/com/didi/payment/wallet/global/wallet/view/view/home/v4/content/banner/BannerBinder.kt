/*
 * Shows the wallet home banner card as a vertical list of images and reports marketing counters
 * for it. transCardInfo turns the card's JSON into a list of ResourceStateData. onBindCardData
 * hands that list to a BannerBinderAdapter, then sends every item's counter ids in one
 * FinMarketingRequest.notifyRecord call. The adapter is kept in mAdapter between binds so the list
 * can be refreshed in place.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.banner

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.marketing.model.CounterData
import com.didi.payment.marketing.request.FinMarketingRequest
import com.didi.payment.wallet.global.wallet.view.view.home.HomePageListHelper
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.ResourceInfo
import com.google.gson.JsonObject
import java.util.ArrayList

class BannerBinder : HomeBinderV4<List<ResourceStateData>>() {
    /**
     * This is the adapter from the last bind. It is reused only while it is still the adapter
     * attached to the bound RecyclerView.
     */
    private var mAdapter: BannerBinderAdapter? = null

    override fun getContentView(parent: ViewGroup, loadMode: Int, inflater: LayoutInflater): View {
        return RecyclerView(parent.context).also {
            it.layoutManager = LinearLayoutManager(parent.context, RecyclerView.VERTICAL, false)
        }
    }

    override fun onExposure(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        HomeV4TracerManager.trackFinBannerSW(localData)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindCardData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        data: List<ResourceStateData>?,
        position: Int,
        adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        // A content view that is not a RecyclerView, or a null list, ends the bind with nothing
        // changed.
        val view = holder.itemView as? RecyclerView ?: return
        if (data == null) {
            return
        }
        val viewAdapter = mAdapter
        val dataAdapter = view.adapter
        // The adapter is reused only when mAdapter is the one this view already shows. A new or
        // recycled view gets a fresh adapter, which also replaces mAdapter.
        if (dataAdapter != null && viewAdapter != null && dataAdapter == viewAdapter) {
            // The list swap and the full-data notify are posted together through
            // WalletExecutors.postToMain, so both run in the same task.
            WalletExecutors.postToMain {
                viewAdapter.bannerList = data
                viewAdapter.notifyDataSetChanged()
            }
        } else {
            mAdapter = BannerBinderAdapter(data).also {
                view.adapter = it
            }
        }
        // Reporting depends on the first item alone: if it has no counter ids, nothing is sent,
        // even when later items have some.
        if (data.firstOrNull()?.counterId.isNullOrEmpty()) {
            return
        }
        val counterList = ArrayList<CounterData>()
        // Ids from all non-null items are merged in list order. For example, items holding [a, b]
        // and [c] send [a, b, c] in a single request.
        data.forEach {
            if (it != null) {
                val ids = it.counterId
                if (ids!= null) {
                    counterList.addAll(ids)
                }
            }
        }
        val context = ApplicationContextProvider.getContext()
        FinMarketingRequest(context).notifyRecord(
            counterList,
            PayBaseParamUtil.getHttpBaseParams(context)
        )
    }

    /**
     * Turns the card's raw JSON into the banner list that onBindCardData receives.
     * HomePageListHelper.obtainResourceStateDataList builds the list from the parsed ResourceInfo,
     * or from null.
     */
    override fun transCardInfo(cardInfo: CardInfo?): List<ResourceStateData>?{
        val json: JsonObject? = cardInfo?.data
        // A payload that fails to parse is treated as missing
        val resourceInfo = if (json != null) {
            try {
                GsonKtx.gson.fromJson(json, ResourceInfo::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        return HomePageListHelper.obtainResourceStateDataList(resourceInfo)
    }
}
