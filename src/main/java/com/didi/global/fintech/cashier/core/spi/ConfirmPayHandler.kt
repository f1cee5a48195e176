/*
 * Starts the confirm-pay screen for a cashier action only when the action is marked as confirm pay
 * and carries action data, passing that data, the cashier parameters and the pay entry as intent
 * extras. The screen is started for a result from the owner itself, whether activity or fragment,
 * so the result returns to that owner.
 */
package com.didi.global.fintech.cashier.core.spi

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.core.GlobalCashierConfirmPayActivity
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "confirm_pay")
class ConfirmPayActionHandler : cashier.handlers.ConfirmPayHandler {
    override fun handle(
        lifecycleOwner: LifecycleOwner,
        data: CashierAction?,
        param: CashierParam?,
        payEntry: String?
    ): Boolean {
        // Any owner other than an activity, or a fragment with a context, makes the handler return
        // false without launching.
        val context = lifecycleOwner as? FragmentActivity ?: (lifecycleOwner as? Fragment)?.context
        ?: return false
        if (data?.confirmPay() == true && data.actionData != null) {
            val intent = Intent(context, GlobalCashierConfirmPayActivity::class.java)
            intent.putExtra("actionData", data.actionData)
            intent.putExtra("args_param", param)
            intent.putExtra("args_unique_id", payEntry)

            when (lifecycleOwner) {
                is FragmentActivity -> {
                    lifecycleOwner.startActivityForResult(intent, 200)
                }
                is Fragment -> {
                    lifecycleOwner.startActivityForResult(intent, 200)
                }
            }
            // True means the action was consumed here; false leaves it to the caller.
            return true
        }

        return false
    }

    override fun onDestroy() {
    }
}
