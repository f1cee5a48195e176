/*
 * Shows a row of balance menu items by putting a SofiBalanceMenuAdapter into a grid with one
 * column per item. setData builds a new layout manager and adapter on every call and keeps the
 * adapter so that notifyPayload can later send a partial-update payload to every item. If setData
 * has not yet received a non-empty list, notifyPayload does nothing.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo

class SofiBalanceMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
    }

    private var mAdapter: SofiBalanceMenuAdapter? = null

    /**
     * Sends the payload over the full range, so every cell gets a partial bind instead of a full
     * rebind.
     */
    fun notifyPayload(payload: Any) {
        val adapter = mAdapter ?: return
        adapter.notifyItemRangeChanged(0, adapter.itemCount, payload)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(parentCardData: WalletCardData?, menuList: List<WalletCardInfo>?) {
        // A null or empty list leaves the previous adapter and layout in place.
        if (menuList.isNullOrEmpty()) {
            return
        }
        // The span count equals the item count, so for example four items give four columns in a
        // single row.
        layoutManager = GridLayoutManager(context, menuList.size, LinearLayoutManager.VERTICAL, false)
        val adapter = SofiBalanceMenuAdapter(menuList, parentCardData)
        setAdapter(adapter)
        mAdapter = adapter
    }

}
