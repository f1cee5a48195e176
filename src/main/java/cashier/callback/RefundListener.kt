/*
 * Callback for two refund responses, the refund-to-balance window and set-order, both delivered
 * non-null and both required to be implemented.
 */
package cashier.callback

import com.didi.global.fintech.cashier.model.net.response.RefundSetOrderResponse
import com.didi.global.fintech.cashier.model.net.response.RefundToBalanceWindowResponse

interface RefundListener : CashierCallback {

    fun onRefundToBalance(response: RefundToBalanceWindowResponse)

    fun onRefundSetOrder(response: RefundSetOrderResponse)
}
