/*
 * Callback with two events: a non-null policy-agreement response and a pay-info load that may
 * deliver null.
 */
package cashier.callback

import com.didi.global.fintech.cashier.model.net.response.AgreePolicyResponse
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse

interface AgreePolicyListener : CashierCallback {

    fun onAgreePolicy(response: AgreePolicyResponse)

    fun onPayInfoLoaded(response: PayInfoResponse?)
}
