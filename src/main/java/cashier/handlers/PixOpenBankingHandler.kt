/*
 * Handles "pix_openbanking". The action "pix_openbanking_confirm" goes instead to
 * PixOpenBankingConfirmHandler, which receives the same five arguments.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

interface PixOpenBankingHandler : CashierHandler {
    fun handle(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?,
        param: CashierParam?,
        jsonStr: String?
    ): Boolean
}
