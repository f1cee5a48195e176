/*
 * Registers the fast-pay cashier module and reports its fixed version string.
 */
package com.didi.global.fintech.cashier.fastpay

import module.CashierModuleBase

class GlobalCashierFastPayModule : CashierModuleBase() {

    override fun version(): String {
        return "0.0.1"
    }
}
