/*
 * Callback handed to payment delegates to receive a CashierState result.
 */
package com.didi.global.fintech.cashier.user.facade

import state.CashierState

interface CashierResultCallback {

    fun onCashierResult(result: CashierState)
}
