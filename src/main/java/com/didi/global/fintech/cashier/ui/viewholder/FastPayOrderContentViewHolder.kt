/*
 * Shows a FastPay order panel with a drag-reorderable list of order items, a term line and an
 * optional drag tooltip. bindViews creates the adapter, gives the list a linear layout and a
 * divider, and attaches an ItemTouchHelper that uses the same adapter. Every other member relies
 * on the lateinit views and adapter, so bindViews must run first. Items, the info item and both
 * callbacks are handed on to the adapter, and getItems reads the current list back from it.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.cashier.lib.ui.kts.bindText
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.widget.popup.TooltipPopup
import com.didi.sdk.util.ThreadUtils
import app.cashier.callback2.FastPayOrderContentView

class FastPayOrderContentViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent), FastPayOrderContentView {
    /**
     * A named companion, so callers reach the constructor as
     * FastPayOrderContentViewHolder.factory.create(context, parent).
     */
    companion object factory {
        fun create(context: Context, parent: ViewGroup): FastPayOrderContentViewHolder {
            return FastPayOrderContentViewHolder(context, parent)
        }
    }

    override fun getLayoutId(): Int = R.layout.viewholder_fast_pay_order_content

    /**
     * Assigned only in bindViews; the setters and getItems throw
     * UninitializedPropertyAccessException if they are called before bindViews.
     */
    private lateinit var adapter: ItemAdapter

    lateinit var recyclerView: RecyclerView
    lateinit var tvTerm: TextView

    // Shows the tip anchored to the drag handle of the second row, if that row is laid out.
    private fun showPopup(text: String?) {
        val itemHolder = this.recyclerView.getChildAt(1) ?: return
        val anchor = itemHolder.findViewById<View>(R.id.iv_drag) ?: return
        TooltipPopup.Builder(this.recyclerView.context)
                .setText(text)
                .setSize(500, -2)
                .setCancelable(true)
                .setGravity("top_right")
                .build()
                .show(anchor, 0, 0)
    }

    override fun bindViews() {
        super.bindViews()
        recyclerView = findView(R.id.cy)
        tvTerm = findView(R.id.tv_term)
        adapter = ItemAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(FastPayItemDividerDecoration(context))
        // The touch callback is given the same adapter that getItems reads, so drag gestures act
        // on that adapter's list.
        val dragHandler = ItemTouchHelper(FastPayItemTouchHelperCallback(adapter))
        dragHandler.attachToRecyclerView(recyclerView)
    }

    override fun getItems(): List<FastPayOrderItem> {
        return adapter.currentItems()
    }

    override fun showDragTip(popupText: String?) {
        // A null or empty text returns here, so no delayed task is posted.
        if (popupText.isNullOrEmpty()) return
        // Runs showPopup 500 ms later; if the second row is still not attached then, showPopup
        // returns without showing anything.
        ThreadUtils.postDelayed({
            showPopup(popupText)
        }, 500L)
    }

    override fun setTerm(term: String?) {
        this.tvTerm.bindText(term)
    }

    override fun setItems(items: List<FastPayOrderItem>, infoItem: FastPayOrderItem) {
        // The item list is set before the info item, and both go to the same adapter.
        adapter.setItems(items)
        adapter.setInfoItem(infoItem)
    }

    override fun setOnItemsChanged(click: (() -> Unit)?) {
        adapter.setOnItemsChanged(click)
    }

    override fun setOnInfoClick(click: (() -> Unit)?) {
        adapter.setOnInfoClick(click)
    }
}
