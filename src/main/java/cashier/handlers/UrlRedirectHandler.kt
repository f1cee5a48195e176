/*
 * Handles both "open_url" and "open_url_redirect", and receives only the lifecycle owner and the
 * action.
 */
package cashier.handlers

import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction

interface UrlRedirectHandler : CashierHandler {
    fun handle(lifecycleOwner: LifecycleOwner, action: CashierAction?): Boolean
}
