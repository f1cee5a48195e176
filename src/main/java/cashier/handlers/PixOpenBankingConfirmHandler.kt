/*
 * Handles "pix_openbanking_confirm" with both owners, the action, the cashier parameters and the
 * raw JSON string, the same five arguments that PixOpenBankingHandler receives.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

interface PixOpenBankingConfirmHandler : CashierHandler {
    fun handle(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?,
        param: CashierParam?,
        jsonStr: String?
    ): Boolean
}
