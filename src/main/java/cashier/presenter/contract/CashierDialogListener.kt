/*
 * Extends CashierPageView with a callback that receives a nullable CashierParam and CashierAction,
 * and with a way to start syncing the pay result.
 */
package cashier.presenter.contract

import app.cashier.strategy.PayStatusPollStrategy
import cashier.view.CashierPageView
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

interface CashierDialogListener :CashierPageView {

    fun onActionResult(param: CashierParam?, action: CashierAction?)
    /**
     * Callers that omit tag get "pay_result"; overriding implementations inherit this default but
     * cannot redeclare it.
     */
    fun startSyncPayResult(strategy: PayStatusPollStrategy, tag: String = "pay_result")
}
