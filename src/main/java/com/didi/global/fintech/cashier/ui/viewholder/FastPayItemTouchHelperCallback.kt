/*
 * Lets the user reorder the fast-pay channel rows: a row moves up or down only while its drag
 * handle is held (BaseItemView.isDragging) and only onto another pay row; releasing it tells the
 * adapter the order changed. Rows cannot be swiped away.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class FastPayItemTouchHelperCallback(private val adapter: ItemAdapter) : ItemTouchHelper.Callback() {

    private var moved = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val holder = viewHolder as? BaseItemView ?: return 0
        if (!holder.isDragging || !adapter.isMovable(holder.bindingAdapterPosition)) return 0
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val result = adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        if (result) moved = true
        return result
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? BaseItemView)?.isDragging = false
        if (moved) {
            moved = false
            adapter.onDragFinished()
        }
    }
}
