/*
 * Handles "update_cpf" with the activity, the view-model owner whose screen takes the result, and
 * the action.
 */
package cashier.handlers

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction

interface CashierActionHandler : CashierHandler {
    fun handleAction(
        activity: FragmentActivity,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?
    ): Boolean
}
