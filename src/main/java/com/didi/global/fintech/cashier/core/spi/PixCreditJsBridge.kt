/*
 * Serves pix-credit requests from web pages, passing data between the page and the PixCreditVM
 * scoped to the given owner. Each method invokes its callback exactly once, on success or on
 * fallback.
 */
package com.didi.global.fintech.cashier.core.spi

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.core.vm.PixCreditVM
import com.didi.global.fintech.cashier.user.bridge.CashierUserBridge
import app.once.OnceValue
import org.json.JSONObject
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "pix_credit")
class PixCreditJsBridge : CashierUserBridge {
    override fun saveFirstRepayDay(owner: ViewModelStoreOwner?, params: JSONObject?, callback: (JSONObject) -> Unit) {
        owner?.let {
            // Success is reported whenever owner and params are both non-null, because optString
            // returns a String even for a missing key; that string is what gets posted.
            params?.optString("first_repay_day")?.let {
                ViewModelProvider(owner).get(PixCreditVM::class.java).messageLiveData.value = OnceValue(it)
                callback.invoke(JSONObject().apply {
                    put("result", "success")
                })
            } ?: callback.invoke(JSONObject().apply {
                put("result", "fail")
            })
        } ?: callback.invoke(JSONObject().apply {
            put("result", "fail")
        })
    }

    override fun getInstallmentPeriod(owner: ViewModelStoreOwner?, callback: (JSONObject) -> Unit) {
        owner?.let {
            callback.invoke(JSONObject().apply {
                // Returns the count last stored by ConfirmInstallmentActionHandler's non-direct
                // path for this owner's view model.
                val pendingCount = ViewModelProvider(owner).get(PixCreditVM::class.java).pendingCount
                put("period", pendingCount)
            })
        } ?: callback.invoke(JSONObject().apply {
            // Without an owner, period 0 is reported.
            put("period", 0)
        })
    }
}
