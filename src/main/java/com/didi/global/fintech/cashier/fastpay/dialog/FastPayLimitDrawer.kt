/*
 * Shows the payment-limit options as a single-choice list in a drawer and passes the chosen row's
 * amount to onConfirm. Callers set the items, the selected index and the confirm text before the
 * drawer is shown. initView must run before initData: it finds the views, wires close and confirm,
 * and sends the exposure event, while initData uses those views to build one LimitItemView per
 * item and check the row at selectedIndex. A row click moves the check, and confirm reports that
 * row's amount and dismisses the drawer.
 */
package com.didi.global.fintech.cashier.fastpay.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.fastpay.R
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDrawer

class FastPayLimitDrawer constructor(
    private val onConfirm: ((amount: String?) -> Unit)?
) : GlobalCashierBaseDrawer() {

    private lateinit var close : ImageView

    private lateinit var container : ViewGroup
    private lateinit var confirm : Button

    /**
     * Must point at an existing row, because the click and confirm handlers index itemViews with
     * it directly.
     */
    private var selectedIndex = 0
    private var items : List<FastPayLimitItemData>? = null

    private var confirmText : String? = null

    private val itemViews = mutableListOf<LimitItemView>()

    /**
     * Keeps exactly one row checked: it unchecks the old row and checks the new one, for example
     * going from 0 to tapped row 2 sets selectedIndex to 2. Tapping the row that is already
     * selected returns early, so no event is tracked.
     */
    private fun onItemClicked(index : Int, view : View) {
        if (selectedIndex == index)
            return
        itemViews[selectedIndex].setChecked(false)
        selectedIndex = index
        itemViews[selectedIndex].setChecked(true)

        CashierTracker.trackEvent("fin_payment_fastpaysetting_paymentlimit_ck")
    }

    private fun onCloseClicked(v : View?) {
        CashierTracker.trackEvent("fin_payment_fastpaysetting_paymentlimit_close_ck")
        dismissAllowingStateLoss()
    }

    private fun onConfirmClicked(v : View?) {
        CashierTracker.trackEvent("fin_payment_fastpaysetting_paymentlimit_confirm_ck")
        // The amount is whatever the selected row was bound with, and it can be null.
        onConfirm?.invoke(itemViews[selectedIndex].getAmount())
        dismissAllowingStateLoss()
    }

    fun setConfirmText(text : String?) {
        confirmText = text
    }

    fun setSelectedIndex(index : Int) {
        selectedIndex = index
    }

    override fun initData() {
        confirm.text = confirmText
        // Rows are appended in list order, so position i in itemViews matches items[i] and the
        // index captured by each click listener.
        items?.forEachIndexed { i, item ->
            val view = context?.let { LimitItemView.Factory.create(it, container) }
            view?.let {
                container.addView(it.getView())
                itemViews.add(it)
                it.bind(item.content, item.amount, i == selectedIndex)
                it.setOnClickListener { v -> onItemClicked(i, v) }
            }
        }
    }

    override fun initView(view: View) {
        confirm = view.findViewById(R.id.btn_confirm)
        close = view.findViewById(R.id.iv_close)
        container = view.findViewById(R.id.ll_container)

        close.setOnClickListener {
            onCloseClicked(it)
        }
        confirm.setOnClickListener {
            onConfirmClicked(it)
        }
        CashierTracker.trackEvent("fin_payment_fastpaysetting_paymentlimit_sw")
    }

    override fun layout(): Int {
        return R.layout.dialog_fast_pay_limit
    }

    fun setData(items : List<FastPayLimitItemData>?) {
        this.items = items
    }

    companion object Factory {
        fun create(onConfirm: ((amount: String?) -> Unit)?) : FastPayLimitDrawer {
            return FastPayLimitDrawer(onConfirm)
        }
    }
}
