/*
 * Extends PayBaseView with non-null getters for a PixConfirmView and a HeaderViewBinderTarget.
 */
package cashier.presenter.contract

import app.cashier.callback2.HeaderViewBinderTarget
import app.cashier.callback2.PixConfirmView
import cashier.view.PayBaseView

interface CashierPayPresenterView : PayBaseView {
    fun getPixPresenter(): PixConfirmView
    fun getPayStatePresenter(): HeaderViewBinderTarget
}
