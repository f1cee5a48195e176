/*
 * Handles "confirm_pay" with the lifecycle owner, the action, the cashier parameters and the raw
 * JSON string, but no ViewModelStoreOwner.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

interface ConfirmPayHandler : CashierHandler {
    fun handle(
        lifecycleOwner: LifecycleOwner,
        action: CashierAction?,
        param: CashierParam?,
        jsonStr: String?
    ): Boolean
}
