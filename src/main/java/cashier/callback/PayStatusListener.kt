/*
 * Callback with two pay-status events, onPayStatus and onPayStatusPolled, and both receive a
 * non-null response.
 */
package cashier.callback

import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse

interface PayStatusListener : CashierCallback {

    fun onPayStatus(response: PayStatusResponse)

    fun onPayStatusPolled(response: PayStatusResponse)
}
