/*
 * Handles "choose_installment". Its handle takes param and jsonStr before action, the same order
 * ConfirmInstallmentHandler uses, unlike most other handlers.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

interface InstallmentChoiceHandler : CashierHandler {
    fun handle(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        param: CashierParam?,
        jsonStr: String?,
        action: CashierAction?
    ): Boolean
}
