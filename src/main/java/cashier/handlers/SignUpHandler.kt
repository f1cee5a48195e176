/*
 * Handles "sign_up" with the context, which the registry casts to FragmentActivity, and the
 * action.
 */
package cashier.handlers

import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.model.net.request.CashierAction

interface SignUpHandler : CashierHandler {
    fun handle(activity: FragmentActivity, action: CashierAction?): Boolean
}
