/*
 * Extends PayBaseView with non-null getters for a CashierCallback state presenter and a
 * HeaderViewBinderTarget.
 */
package cashier.presenter.contract

import app.cashier.callback2.CashierCallback
import app.cashier.callback2.HeaderViewBinderTarget
import cashier.view.PayBaseView

interface PayStateView : PayBaseView {

    fun getStatePresenter(): CashierCallback
    fun getPayStatePresenter(): HeaderViewBinderTarget
}
