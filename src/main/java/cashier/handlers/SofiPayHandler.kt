/*
 * Handles "sofi_pay" with both owners and the action.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction

interface SofiPayHandler : CashierHandler {
    /**
     * Both owners arrive as separate arguments, so a caller may pass one object for both; the
     * action may be null, and the Boolean is the handler's answer.
     */
    fun handle(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?
    ): Boolean
}
