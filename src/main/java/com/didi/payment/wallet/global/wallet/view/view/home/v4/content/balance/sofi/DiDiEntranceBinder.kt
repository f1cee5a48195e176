/*
 * Shows a card's sub entries as one row in a bare RecyclerView, with one grid column per entry.
 * transCardInfo turns the raw CardInfo into WalletCardInfo. onBindCardData then reuses or replaces
 * the cached grid manager and adapter. onUpdateData forwards hide and show payloads to that
 * adapter, and onExposure sends tracking. mManager and mAdapter are shared by bind and update, so
 * updates have no effect until a non-empty bind has created an adapter.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemPayLoads
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didi.payment.wallet_ui.dp2pxInt

class DiDiEntranceBinder : HomeBinderV4<WalletCardInfo>() {

    /**
     * The cached manager is compared with the view's current manager on each bind, so a view
     * carrying another manager gets a fresh one.
     */
    private var mManager: GridLayoutManager? = null
    /**
     * The adapter installed on the inner RecyclerView is reused across binds and receives the hide
     * and show payloads in onUpdateData.
     */
    private var mAdapter: DiDiEntranceAdapter? = null

    override fun getContentView(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): View {
        // The view has no layout manager here; onBindCardData attaches one, and the binder's
        // margins place it in the list.
        val recyclerView = RecyclerView(parent.context)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.isVerticalScrollBarEnabled = false
        return recyclerView
    }

    override fun transCardInfo(info: CardInfo?): WalletCardInfo? {
        return CardUtilsV4.transInfo(info)
    }

    override fun onExposure(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        HomeV4TracerManager.trackDiDiEntranceSW(localData?.data)
    }

    override fun onBindCardData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        info: WalletCardInfo?,
        position: Int,
        adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        // A null info, data or entry list returns early and leaves whatever the view last showed.
        val rv = holder.itemView as? RecyclerView ?: return
        val subEntryList = info?.data?.subEntryList ?: return
        // Requiring a non-empty list keeps size at least 1, which GridLayoutManager needs for
        // spanCount.
        if (subEntryList.isNotEmpty()) {
            // RecyclerView Manager
            val manager = mManager
            val lm = rv.layoutManager
            val size = subEntryList.size
            if (manager == null || lm != manager) {
                // 未设置或者已被修改
                val newManager = GridLayoutManager(rv.context, size, LinearLayoutManager.VERTICAL, false)
                rv.layoutManager = newManager
                mManager = newManager
            } else {
                // When the list size changes, for example from 2 to 3 entries, the reused manager
                // divides the width into the new number of columns.
                if (manager.spanCount != size) {
                    // 更新spanCount
                    manager.spanCount = size
                } else {
                    if (manager.orientation != LinearLayoutManager.VERTICAL) {
                        manager.orientation = LinearLayoutManager.VERTICAL
                    }
                }
            }

            // RecyclerView Adapter
            val oldAdapter = mAdapter
            // A new adapter is created when none is cached or when the view carries a different
            // one.
            if (oldAdapter == null || rv.adapter != oldAdapter) {
                val newAdapter =  DiDiEntranceAdapter(info?.data, subEntryList)
                rv.adapter = newAdapter
                mAdapter = newAdapter
            } else {
                // The reused adapter gets the new parent data and list through
                // WalletExecutors.postToMain, and notifyDataSetChanged then rebinds every entry.
                WalletExecutors.postToMain {
                    oldAdapter.parentData = info?.data
                    oldAdapter.entranceList = subEntryList
                    oldAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onUpdateData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        info: CardInfo?,
        position: Int,
        payloads: List<Any>,
        adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        // Payloads that arrive before the first non-empty bind are dropped.
        val rvAdapter = mAdapter ?: return
        payloads.forEach {
            // Only the hidden and show payloads are forwarded, unchanged, as a partial change over
            // all entries, and the first match ends the method.
            if (it == ContentItemPayLoads.payLoadHidden || it == ContentItemPayLoads.payLoadShow) {
                rvAdapter.notifyItemRangeChanged(0, rvAdapter.itemCount, it)
                return
            }
        }
    }

    override fun getItemTopMargin(): Int {
        return 0
    }

    override fun getItemBottomMargin(): Int {
        // The only spacing is 10 dp below the card, converted to pixels.
        return dp2pxInt(10f)
    }

    override fun getItemLeftMargin(): Int {
        return 0
    }

    override fun getItemRightMargin(): Int {
        return 0
    }
}
