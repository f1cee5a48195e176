/*
 * A vertical RecyclerView that shows the home content list, always with a header item first. On
 * the first setData it creates a HomeContentAdapter. Later calls reuse that adapter and refresh
 * the whole list on the main thread. notifyViewPause sends a pause payload to every item so bound
 * holders can react without a full rebind.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemPayLoads
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.ItemInfo
import com.didi.payment.wallet_ui.exposure.ExposureParentRecyclerView

class HomeContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

    ) : ExposureParentRecyclerView(context, attrs) {
    private var mAdapter: HomeContentAdapter? = null
    /**
     * Turns off the parent's visibility-based exposure for this list.
     */
    override fun getVisibilityExposureEnable(): Boolean = false

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(contentList: MutableList<ItemInfo>) {
        // The caller's list is changed in place. Passing the same list again inserts a second
        // header.
        contentList.add(0, ContentItemHolderFactory.headerItemInfo)
        val contentAdapter = mAdapter
        val adapter = adapter
        // The adapter is reused only when the attached one is the adapter this view created. If
        // another adapter was set from outside, a new one replaces it.
        if (adapter != null && adapter == contentAdapter) {
            // 复用刷新
            WalletExecutors.postToMain {
                contentAdapter?.contentList = contentList
                contentAdapter?.notifyDataSetChanged()
            }
        } else {
            // The list object itself is handed to the new adapter.
            val mAdapter = HomeContentAdapter(contentList)
            setAdapter(mAdapter)
            this.mAdapter = mAdapter
        }

    }

    /**
     * Only the bottom padding changes; the other sides keep their current values.
     */
    fun setBottomPadding(padding: Int) {
        setPadding(paddingLeft, paddingTop, paddingRight, padding)
    }

    fun notifyViewPause() {
        mAdapter?.let {
            // Covers every item, from 0 to itemCount. With an empty adapter the range is empty.
            it.notifyItemRangeChanged(0, it.itemCount, ContentItemPayLoads.payLoadViewPause)
        }
    }
}
