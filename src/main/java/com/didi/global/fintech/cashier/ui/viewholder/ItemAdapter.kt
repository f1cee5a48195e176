/*
 * Adapter of the fast-pay order list: the channel rows in their order, then the info row. Rows
 * are built by ItemViewFactory from their type. Pay rows can be dragged to a new place among the
 * pay rows; when a drag ends the order-changed callback runs. The info row runs the info callback
 * when tapped.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class ItemAdapter : RecyclerView.Adapter<BaseItemView>() {

    private val items = mutableListOf<FastPayOrderItem>()

    private var infoItem: FastPayOrderItem? = null

    private var onItemsChanged: (() -> Unit)? = null

    private var onInfoClick: (() -> Unit)? = null

    /** A copy of the channel rows in their current order (without the info row). */
    fun currentItems(): List<FastPayOrderItem> = ArrayList(items)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<FastPayOrderItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setInfoItem(item: FastPayOrderItem?) {
        infoItem = item
        notifyDataSetChanged()
    }

    fun setOnItemsChanged(click: (() -> Unit)?) {
        onItemsChanged = click
    }

    fun setOnInfoClick(click: (() -> Unit)?) {
        onInfoClick = click
    }

    private fun itemAt(position: Int): FastPayOrderItem? =
        if (position < items.size) items[position] else infoItem

    override fun getItemCount(): Int = items.size + if (infoItem != null) 1 else 0

    override fun getItemViewType(position: Int): Int {
        if (position >= items.size) return ItemViewFactory.Type.Info.ordinal
        return items[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemView =
        ItemViewFactory.createItem(parent, viewType)

    override fun onBindViewHolder(holder: BaseItemView, position: Int) {
        val click = if (position >= items.size) onInfoClick else null
        holder.bind(itemAt(position), click)
    }

    /** Whether the row at position is a pay row, the only kind that can be moved. */
    fun isMovable(position: Int): Boolean =
        position in items.indices && items[position].type == ItemViewFactory.Type.Pay

    /** Moves a pay row onto another pay row's place; returns whether it moved. */
    fun moveItem(from: Int, to: Int): Boolean {
        if (!isMovable(from) || !isMovable(to)) return false
        if (from < to) {
            for (i in from until to) Collections.swap(items, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(items, i, i - 1)
        }
        notifyItemMoved(from, to)
        return true
    }

    /** A drag has ended: the new order is reported. */
    fun onDragFinished() {
        onItemsChanged?.invoke()
    }
}
