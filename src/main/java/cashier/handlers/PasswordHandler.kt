/*
 * Handles "password" with the lifecycle owner, the action and the cashier parameters.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

interface PasswordHandler : CashierHandler {

    fun handle(
        lifecycleOwner: LifecycleOwner,
        action: CashierAction?,
        param: CashierParam?
    ): Boolean

    /**
     * Holds one value shared by all implementations for the whole process. It is null until
     * something sets it, and destroyHandlers does not reset it.
     */
    companion object PasswordRetryState {
        var retryCount: Int? = null
    }

    /**
     * The pay channel the current password action belongs to, shared by the handlers; it goes
     * into the verification's business info and is cleared when a handler is destroyed.
     */
    object STATE_HOLDER {
        var channelId: String? = null
    }
}
