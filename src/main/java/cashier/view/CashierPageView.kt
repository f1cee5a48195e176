/*
 * Presenter contract for a pay page: it attaches a PayPageDelegate, shows messages, hides progress
 * and checks whether a stateful view is available.
 */
package cashier.view

import app.cashier.callback2.BaseCashierCallback

interface CashierPageView : CashierListView<PayPageDelegate> {

    /**
     * 弹框提示
     */
    fun showMessage(message: String?)

    fun hideProgress()

    fun checkAvailable(view: StatefulView<out BaseCashierCallback>): Boolean
}
