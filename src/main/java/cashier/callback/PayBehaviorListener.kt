/*
 * Callback that receives a PayBehaviorResponse, which implementers must accept as null.
 */
package cashier.callback

import com.didi.global.fintech.cashier.model.net.response.PayBehaviorResponse

interface PayBehaviorListener : CashierCallback {

    fun onPayBehavior(response: PayBehaviorResponse?)
}
