/*
 * Contract of the Pix code view (GlobalCashierPixCodeView): its presenter sets itself, pushes the
 * code and the state (Normal offers the copy, Timeout offers "I have paid", other states hide the
 * view) and registers the copy, paid and cancel handlers; callers embed its view.
 */
package com.didi.global.fintech.cashier.pix.contract

import android.view.ViewGroup
import cashier.view.CashierListView
import cashier.view.CashierView

interface IGlobalCashierPixView {

    fun setPresenter(presenter: CashierListView<out CashierView>)

    fun updateState(state: GlobalCashierPixState)

    fun setOnCancelClickListener(callback: () -> Unit)

    fun setOnConfirmClickListener(callback: () -> Unit)

    fun setOnPaidClickListener(callback: () -> Unit)

    fun updatePixCode(code: String?)

    val view: ViewGroup
}
