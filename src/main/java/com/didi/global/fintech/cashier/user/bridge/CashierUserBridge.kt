/*
 * What web pages of the cashier may ask the native side through the "payment" JS module: store the
 * first repayment day a Pix-credit page picked, and read the installment count pending for the
 * screen that owns the view models. Each call answers through its callback exactly once.
 */
package com.didi.global.fintech.cashier.user.bridge

import androidx.lifecycle.ViewModelStoreOwner
import org.json.JSONObject

interface CashierUserBridge {
    fun saveFirstRepayDay(owner: ViewModelStoreOwner?, params: JSONObject?, callback: (JSONObject) -> Unit)

    fun getInstallmentPeriod(owner: ViewModelStoreOwner?, callback: (JSONObject) -> Unit)
}
