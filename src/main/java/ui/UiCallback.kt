/*
 * Where the Soda pay result dispatchers deliver the end of a pay flow: the cashier result and the
 * Soda result built from the same answer.
 */
package ui

import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.user.facade.SodaPayResult

interface UiCallback {
    fun onResult(result: CPayResult, payResult: SodaPayResult)
}
