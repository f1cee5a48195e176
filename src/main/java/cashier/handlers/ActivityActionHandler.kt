/*
 * Handles "top_up": opens the top-up page from the activity, with the action and the cashier
 * parameters.
 */
package cashier.handlers

import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

interface ActivityActionHandler : CashierHandler {
    fun openTopUp(activity: FragmentActivity, action: CashierAction?, param: CashierParam?): Boolean
}
