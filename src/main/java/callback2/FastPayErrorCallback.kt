/*
 * Callback for reporting a fast-pay failure together with the API call it came from.
 */
package callback2

import com.didi.global.fintech.cashier.fastpay.contract.IFastPayNetPresenter.API
import com.didi.global.fintech.cashier.model.CashierError

/**
 * fastpay error callback
 */
interface FastPayErrorCallback : BaseCallback {
    fun onPayError(error: CashierError, api: API)
}
