/*
 * A horizontal RecyclerView that shows a card's sku entries through HomeSkuAdapter. It picks the
 * scrolling layout when there are more than four entries and the fixed layout otherwise. Each
 * setData call clears earlier scroll listeners and then either creates the adapter or updates the
 * existing one on the main thread. Exposure callbacks from the ExposureChildRecyclerView base are
 * reported to HomeV4TracerManager together with the parent card last passed to setData.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.sku

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didi.payment.wallet_ui.bubble.event.BubbleEventManager
import com.didi.payment.wallet_ui.exposure.ExposureChildRecyclerView
import com.didi.payment.wallet_ui.exposure.ExposureType

class HomeSkuItemList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    ExposureChildRecyclerView<WalletCardInfo>(context, attrs) {

    private var mAdapter: HomeSkuAdapter? = null

    /**
     * Overridden from the base class and replaced with each non-null list given to setData.
     */
    override var bindDataList: MutableList<WalletCardInfo>? = null

    private var parentCardInfo: WalletCardInfo? = null

    @ExposureType
    override val exposureType: Int = 2

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun onExposure(subList: MutableList<WalletCardInfo>) {
        // subList is reported together with whichever parent card the most recent setData stored.
        HomeV4TracerManager.trackSkuSw(parentCardInfo, subList)
    }

    /**
     * set data to recyclerView
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(parentCardInfo: WalletCardInfo, list: List<WalletCardInfo>?) {
        // A null list is ignored, so the previous entries, listeners and adapter stay as they
        // were.
        if (list == null) return
        bindDataList = list.toMutableList()
        this.parentCardInfo = parentCardInfo
        // Clearing first stops listeners from piling up over repeated setData calls; with four or
        // fewer entries, no scroll listener remains.
        clearOnScrollListeners()
        var skuType: Int = HomeSkuAdapter.skuTypeFixed
        val totalCount = list.size
        if (totalCount > 4) {
            val index = list.map {
                it?.functionComponent?.bubbleEntry
            }.indexOfFirst {
                it != null
            }
            skuType = HomeSkuAdapter.skuTypeScroll
            overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            // Scrolls to the first entry that has a bubble. For example, with 6 entries and the
            // first bubble on entry 3, it scrolls to position 3. An index of 0 is already visible,
            // and -1 means no entry has a bubble.
            if (index in 1 until list.size) {
                scrollToPosition(index)
            }
            // track scroll stops and forward scrolling to the bubbles
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                var preState = RecyclerView.SCROLL_STATE_IDLE
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // preState makes the scroll-tracking call fire once each time scrolling comes
                    // to rest, not on repeated idle reports.
                    if (newState != preState && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        HomeV4TracerManager.trackSkuScroll()
                    }
                    preState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    BubbleEventManager.postBubbleScrollEvent(
                        dx,
                        dy,
                        "wallet-home-v4",
                        "home_v4_pay"
                    )
                }
            })
        } else {
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        val adapter = mAdapter
        val adapterV = this.adapter
        // A new adapter is built if none exists or the RecyclerView's adapter was replaced
        // elsewhere; this path passes no dialog, so skuDialog stays null.
        if (adapter == null || adapterV == null || adapterV != adapter) {
            mAdapter = HomeSkuAdapter(list, skuType, parentCardInfo.data)
            this.adapter = mAdapter
        } else {
            // The update is posted to the main thread, so the new list and skuType take effect
            // after setData returns.
            WalletExecutors.postToMain {
                adapter.apply {
                    this.skuType = skuType
                    skuList = list
                    this.parentCardData = parentCardInfo.data
                    notifyDataSetChanged()
                }
            }
        }

    }

}
