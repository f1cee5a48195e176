/*
 * A RecyclerView that lays out quick-entry cards in a single-row grid and reports which of them
 * were seen. setBindDataList is the entry point: for empty input it hides the view. Otherwise it
 * stores the list, sets up the grid layout, and reuses or creates the QuickEntryAdapter.
 * getBindDataList returns the stored list to the exposure base class, which passes the visible
 * subset to onExposure for tracking.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.quick

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didi.payment.wallet_ui.exposure.ExposureChildRecyclerView

class QuickEntryList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ExposureChildRecyclerView<WalletCardInfo>(context, attrs) {
    private var mManager: GridLayoutManager? = null
    private var mAdapter: QuickEntryAdapter? = null
    override var bindDataList: MutableList<WalletCardInfo>? = null

    override fun onExposure(subList: MutableList<WalletCardInfo>) {
        HomeV4TracerManager.trackQuickEntrySw(subList)
    }

    @SuppressLint("NotifyDataSetChanged")
    @JvmName("setBindDataListFrom")
    fun setBindDataList(bindDataList: List<WalletCardInfo>?) {
        // On null or empty input the view is hidden and the earlier bindDataList is kept, so
        // getBindDataList still returns the last non-empty list.
        if (bindDataList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        this.bindDataList = bindDataList.toMutableList()
        layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false)
        val spanCount = bindDataList.size
        mManager.let {
            val preLayoutManager = layoutManager
            if (it != null && preLayoutManager == it) {
                if (it.spanCount != spanCount) {
                    it.spanCount = spanCount
                } else if (it.orientation != LinearLayoutManager.VERTICAL) {
                    it.orientation = LinearLayoutManager.VERTICAL
                }
            } else {
                // The grid gets one column per entry: with 4 entries it has 4 spans, so all of
                // them share one row.
                val layoutManager = GridLayoutManager(context, spanCount, LinearLayoutManager.VERTICAL, false)
                setLayoutManager(layoutManager)
                mManager = layoutManager
            }
        }
        mAdapter.let {
            val preAdapter = adapter
            if (it != null && preAdapter == it) {
                // When the same adapter is already attached, the list swap and full refresh are
                // posted to the main thread instead of building a new adapter.
                WalletExecutors.postToMain {
                    it.quickEntryList = bindDataList
                    it.notifyDataSetChanged()
                }
            } else {
                val adapter = QuickEntryAdapter(bindDataList)
                setAdapter(adapter)
                mAdapter = adapter
            }
        }
    }
}
