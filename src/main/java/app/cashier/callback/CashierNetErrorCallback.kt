/*
 * Reports cashier network failures, with one method for the general presenter and one for the Pix
 * presenter, each given the error and the API that failed.
 */
package app.cashier.callback

import cashier.callback.CashierCallback
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixNetPresenter

/**
 * Network error callback of the cashier
 */
interface CashierNetErrorCallback : CashierCallback {
    fun onNetError(error: CashierError, api: IGlobalCashierNetPresenter.API)
    fun onPixNetError(error: CashierError, api: IGlobalCashierPixNetPresenter.API)
}
