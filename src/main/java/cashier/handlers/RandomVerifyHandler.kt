/*
 * Handles "random_verify" with the lifecycle owner, the action and the cashier parameters.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

interface RandomVerifyHandler : CashierHandler {
    fun handle(lifecycleOwner: LifecycleOwner, action: CashierAction?, param: CashierParam?): Boolean
}
