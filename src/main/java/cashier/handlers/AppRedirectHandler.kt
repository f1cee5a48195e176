/*
 * Handles "app_to_app_redirect" and receives every argument the registry has: both owners, the
 * action, the cashier parameters and the raw JSON string.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

interface AppRedirectHandler : CashierHandler {
    fun handle(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?,
        param: CashierParam?,
        jsonStr: String?
    ): Boolean
}
