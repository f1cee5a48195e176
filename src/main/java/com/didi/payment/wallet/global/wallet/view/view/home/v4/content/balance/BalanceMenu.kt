/*
 * Shows a horizontally scrolling list of menu items for one wallet card, backed by a
 * BalanceMenuAdapter created anew on each setData. Later changes to amount visibility arrive
 * through notifyPayload, which forwards the payload to every item.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo

class BalanceMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
    }

    private var mAdapter: BalanceMenuAdapter? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: WalletCardData?, list: List<WalletCardInfo>?) {
        // A null or empty list returns early and leaves any previous adapter and its items in
        // place.
        if (list.isNullOrEmpty()) {
            return
        }
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        mAdapter = BalanceMenuAdapter(list, data)
        adapter = mAdapter
    }

    fun notifyPayload(payload: Any) {
        mAdapter?.let {
            // Passing the payload makes RecyclerView call the adapter's payload overload of
            // onBindViewHolder, so only the amount views change.
            it.notifyItemRangeChanged(0, it.itemCount, payload)
        }
    }
}
