/*
 * Handles "expire_resign". The registry passes its context cast to FragmentActivity, plus the
 * view-model owner and the action.
 */
package cashier.handlers

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction

interface ExpireResignHandler : CashierHandler {
    fun handle(
        activity: FragmentActivity,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?
    ): Boolean
}
