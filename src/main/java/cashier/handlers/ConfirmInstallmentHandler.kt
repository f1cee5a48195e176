/*
 * Handles "confirm_installment". Callers must pass param and jsonStr before action rather than in
 * the action-first order most handlers use.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

interface ConfirmInstallmentHandler : CashierHandler {
    fun handle(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        param: CashierParam?,
        jsonStr: String?,
        action: CashierAction?
    ): Boolean
}
