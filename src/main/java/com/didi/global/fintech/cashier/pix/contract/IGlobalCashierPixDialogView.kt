/*
 * Contract for the Pix dialog: callers push state changes, register cancel and paid handlers, and
 * embed its view.
 */
package com.didi.global.fintech.cashier.pix.contract

import android.view.View

interface IGlobalCashierPixDialogView {

    enum class Type {
        Normal,
        Prepay,
    }

    fun updateState(state: GlobalCashierPixState)
    fun setOnCancelClickListener(action: () -> Unit)
    fun setOnPaidClickListener(action: () -> Unit)
    val view: View
}
