/*
 * A row of the fast-pay order list. bind keeps the row's item and click callback and makes a tap on
 * the row run the callback; isDragging is set while the user holds the row's drag handle, and
 * FastPayItemTouchHelperCallback moves only rows that are dragging. A row is enabled unless its
 * item says it is not available.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var item: FastPayOrderItem? = null
        private set

    protected var function: (() -> Unit)? = null
        private set

    var isDragging = false

    open fun bind(item: FastPayOrderItem?, function: (() -> Unit)?) {
        this.item = item
        this.function = function
        isDragging = false
        if (function != null) {
            itemView.setOnClickListener { function.invoke() }
        } else {
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
    }

    /** A missing availability counts as available. */
    fun isEnabledItem(): Boolean = item?.available != false
}
