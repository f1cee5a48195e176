/*
 * Closes the cashier by reporting a status to the hosting activity, if that activity implements
 * PageChangeCallback.
 */
package com.didi.global.fintech.cashier.core.spi

import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import cashier.handlers.CloseCashierHandler
import serviceannotation.ServiceAlias
import cashier.view.PageChangeCallback

@ServiceAlias(alias = "close_cashier")
class CloseCashierActionHandler : CloseCashierHandler {
    override fun onDestroy() {

    }

    override fun handle(activity: FragmentActivity, action: CashierAction?): Boolean {
        // Only a callbackStatus of exactly "success" maps to 1; null or any other value maps to 2.
        val status = when (action?.actionData?.callbackStatus) {
            "success" -> 1
            else -> 2
        }
        (activity as? PageChangeCallback)?.onPageChanged(status)
        // Returns true even when the activity is not a PageChangeCallback and nothing is reported.
        return true
    }
}
