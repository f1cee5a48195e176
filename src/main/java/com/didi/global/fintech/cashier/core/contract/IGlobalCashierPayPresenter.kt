/*
 * What a cashier page or the pay fragment asks of its presenter: take the cashier params, start,
 * run an action, fetch the pay status, offer the suggested channels again and release.
 */
package com.didi.global.fintech.cashier.core.contract

import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.response.BasicPayment
import com.didi.global.fintech.cashier.user.model.CashierParam

interface IGlobalCashierPayPresenter {

    /**
     * Takes the params the page was opened with; null when the page had none.
     */
    fun initParam(cashierParam: CashierParam?)

    /**
     * Called once the params are in: the presenter registers its listeners and starts its work.
     */
    fun detachView()

    /**
     * Runs the action (a prepay, a 3DS step, a Pix code...); null clears the pending one.
     */
    fun setAction(action: CashierAction?)

    fun fetchPayStatus()

    /**
     * Pays again with the channels a failed payment suggested.
     */
    fun showChannels(channels: List<BasicPayment>?)

    fun release()
}
