/*
 * Handles "pix_code" with both owners, the action, the cashier parameters and the raw JSON string.
 * It has the same signature as PixOpenBankingHandler, but the registry tells them apart by
 * interface key.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

interface PixCodeHandler : CashierHandler {
    fun handle(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?,
        param: CashierParam?,
        jsonStr: String?
    ): Boolean
}
