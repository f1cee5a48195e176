/*
 * Callback whose present and error events are each tagged with an IGlobalCashierNetPresenter.API,
 * so one implementer can tell the calls apart; onRetry carries no data.
 */
package cashier.callback

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo

interface PresenterCallback : CashierCallback {

    fun onPresent(dialogInfo: DialogInfo, api: IGlobalCashierNetPresenter.API)

    fun onError(cashierError: CashierError, api: IGlobalCashierNetPresenter.API)

    fun onRetry()
}
