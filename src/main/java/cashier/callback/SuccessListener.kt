/*
 * Callback that receives a non-null SuccessInfoResponse, and its one method has no default.
 */
package cashier.callback

import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse

interface SuccessListener  : CashierCallback {

    fun onSuccess(response: SuccessInfoResponse)
}
