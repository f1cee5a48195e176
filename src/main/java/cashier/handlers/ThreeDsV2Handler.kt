/*
 * Handles "three_ds_v2". Unlike ThreeDsHandler, it receives the raw JSON string and no
 * ViewModelStoreOwner.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

interface ThreeDsV2Handler : CashierHandler {
    fun handle(
        lifecycleOwner: LifecycleOwner,
        action: CashierAction?,
        param: CashierParam?,
        jsonStr: String?
    ): Boolean
}
