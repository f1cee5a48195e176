/*
 * Callback for three prepay events, each taking a nullable response and each with an empty default
 * body, so implementers override only what they need.
 */
package cashier.callback

import com.didi.global.fintech.cashier.model.net.response.PrepayResponse

interface PrepayListener : CashierCallback {

    fun onPrepay(response: PrepayResponse?) {}

    fun onPrepayUpdate(response: PrepayResponse?) {}

    fun onPrepayResult(response: PrepayResponse?) {}
}
