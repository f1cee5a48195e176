/*
 * Content of the fast-pay order page: the ordered list of pay channels (with an info row after
 * them), a drag tip over the list, the terms line, and callbacks for a reordering and for the info
 * row.
 */
package app.cashier.callback2

import com.didi.global.fintech.cashier.ui.viewholder.FastPayOrderItem

interface FastPayOrderContentView : BaseCashierCallback {

    /** The rows in their current order, as the user left them. */
    fun getItems(): List<FastPayOrderItem>

    fun showDragTip(popupText: String?)

    fun setTerm(term: String?)

    fun setItems(items: List<FastPayOrderItem>, infoItem: FastPayOrderItem)

    fun setOnItemsChanged(click: (() -> Unit)?)

    fun setOnInfoClick(click: (() -> Unit)?)
}
