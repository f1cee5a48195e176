/*
 * Callback with one success method per fast-pay response type: placing the order and changing the
 * pay order.
 */
package callback2

import com.didi.global.fintech.cashier.model.net.response.fastpay.ChangePayOrderResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayOrderResponse

/**
 * fastpay result callback
 */
interface FastPayResultCallback : BaseCallback {
    fun onOrderSuccess(response: FastPayOrderResponse)
    fun onChangePaySuccess(response: ChangePayOrderResponse)
}
