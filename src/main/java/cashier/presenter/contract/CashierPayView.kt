/*
 * Extends PayBaseView with calls to clear errors and to update a possibly null badge list. It also
 * adds getters, each non-null by type, for the header binder, a LocationCallback2 model, a
 * PixPresenter and a PixBankListView.
 */
package cashier.presenter.contract

import app.cashier.callback2.HeaderViewBinderTarget
import app.cashier.callback2.LocationCallback2
import app.cashier.callback2.PixBankListView
import app.cashier.callback2.PixPresenter
import cashier.view.PayBaseView

interface CashierPayView : PayBaseView {

    fun clearErrors()
    fun updateBadges(badges: List<String>?)
    fun getPayStatePresenter(): HeaderViewBinderTarget
    fun getPayStateModel(): LocationCallback2
    fun getPixPresenter(): PixPresenter
    fun getCashierPresenter(): PixBankListView
}
