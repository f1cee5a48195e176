/*
 * Handles "google_pay" with only the view-model owner and the action; it receives no context or
 * lifecycle owner.
 */
package cashier.handlers

import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction

interface GooglePayHandler : CashierHandler {
    fun handle(
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?
    ): Boolean
}
