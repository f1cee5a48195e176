/*
 * Registers the "financial" item type for the home content adapter and drives a FinancialView for
 * it. The view is built in code rather than inflated, and the item gets no top margin. Binding
 * parses the item's JSON into CardListInfo and hands its card list to the view. Exposure and
 * payload updates are forwarded straight to the view.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.financial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardListInfo
import com.google.gson.JsonElement

class FinancialHolderBinder : HolderBinder() {

    override fun getType(): String {
        return "financial"
    }

    override fun getItemTopMargin(): Int = 0

    override fun getContentView(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): View {
        return FinancialView(parent.context)
    }

    override fun onBindData(
        holder: ContentItemHolder,
        data: com.google.gson.JsonElement?,
        position: Int,
        adapter: HomeContentAdapter
    ) {
        // malformed json is treated as no data
        val info: CardListInfo? = if (data != null) {
            try {
                GsonKtx.gson.fromJson(data, CardListInfo::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        // When parsing fails or cardList is null, setBindDataList is not called, so the view keeps
        // whatever it showed before.
        info?.cardList?.let {
            (holder.itemView as? FinancialView)?.bindDataList = it.toMutableList()
        }
    }

    override fun onExposure(holder: ContentItemHolder) {
        (holder.itemView as? FinancialView)?.exposure()
    }

    /**
     * Partial updates pass only the payloads to the view; the data argument is not used here.
     */
    override fun onUpdateData(
        holder: ContentItemHolder,
        data: com.google.gson.JsonElement?,
        position: Int,
        payloads: List<Any?>,
        adapter: HomeContentAdapter
    ) {
        (holder.itemView as? FinancialView)?.updateData(payloads)
    }

}
