/*
 * Handles "sofi_open_account" with a lifecycle owner (the registry passes the FragmentActivity)
 * and the action.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction

interface SofiOpenAccountHandler : CashierHandler {
    fun handle(lifecycleOwner: LifecycleOwner, action: CashierAction?): Boolean
}
