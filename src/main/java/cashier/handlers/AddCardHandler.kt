/*
 * Handles "add_card". The registry casts its context to FragmentActivity before the call and also
 * passes the view-model owner, the action and the cashier parameters.
 */
package cashier.handlers

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

interface AddCardHandler : CashierHandler {
    fun handle(
        activity: FragmentActivity,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?,
        param: CashierParam?
    ): Boolean
}
