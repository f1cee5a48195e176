/*
 * Cashier error callback: implementers must handle 3DS errors, and onCancel is optional.
 */
package cashier.callback

import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel

interface CashierErrorListener : CashierCallback {

    fun onCancel() {}

    fun onThreedsError(cashierError: CashierError, data: ThreedsErrorModel?)
}
