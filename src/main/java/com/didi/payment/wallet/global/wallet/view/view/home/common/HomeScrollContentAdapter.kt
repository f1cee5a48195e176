/*
 * Adapter base that holds the item list and a data id and binds through the payload-aware
 * onBindViewHolder into HomeItemViewHolder.bindData. Subclasses decide the view types.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.common

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

abstract class HomeScrollContentAdapter<T>(
    open var contentList: MutableList<T>,
    var dataUniqueId: Long
) : RecyclerView.Adapter<HomeItemViewHolder<T, HomeScrollContentAdapter<T>>>() {

    var inflater: LayoutInflater? = null

    abstract override fun getItemViewType(position: Int): Int

    override fun getItemCount(): Int {
        return contentList.size
    }

    /**
     * Left empty because the three-argument overload below does the binding, and RecyclerView
     * calls that one.
     */
    override fun onBindViewHolder(holder: HomeItemViewHolder<T, HomeScrollContentAdapter<T>>, i: Int) {}

    fun notifyPayload(payload: Any) {
        // Rebinds every item with the payload, which reaches the binder's onUpdateData instead of
        // a full bind.
        notifyItemRangeChanged(0, itemCount, payload)
    }

    fun removeItemAt(index: Int) {
        if (index in contentList.indices) {
            contentList.removeAt(index)
            notifyItemRemoved(index)
            // Later items are rebound because bindData receives the position. For example,
            // removing index 1 of 4 rebinds the items now at 1 and 2.
            notifyItemRangeChanged(index, contentList.size - index)
        }
    }

    fun getInflater(context: Context): LayoutInflater {
        // Created from the first context passed and reused afterwards, even when a different
        // context is given.
        if (inflater != null) return inflater!!
        inflater = LayoutInflater.from(context)
        return inflater!!
    }
    override fun onBindViewHolder(holder: HomeItemViewHolder<T, HomeScrollContentAdapter<T>>, position: Int, payloads: MutableList<Any>) {
        // Out-of-range positions are skipped instead of throwing.
        if (position in contentList.indices) {
            holder.bindData(contentList[position], position, payloads, this)
        }
    }
}
