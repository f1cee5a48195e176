/*
 * Single-method listener through which a CashierState is handed to the caller.
 */
package com.didi.global.fintech.cashier.core

import state.CashierState

interface CashierResultCallback {
    fun onResult(result: CashierState)
}
