/*
 * Handles "update_card_info" with the lifecycle owner and the action.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction

interface UpdateCardInfoHandler : CashierHandler {
    fun updateCardInfo(lifecycleOwner: LifecycleOwner, action: CashierAction?): Boolean
}
