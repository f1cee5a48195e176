/*
 * Extends PayBaseView with non-null getters for a HeaderViewBinderTarget and a PixStatePresenter (the
 * bank details part of the Pix details page).
 */
package cashier.presenter.contract

import app.cashier.callback2.HeaderViewBinderTarget
import app.cashier.callback2.PixStatePresenter
import cashier.view.PayBaseView

interface PayPresenterView : PayBaseView {
    fun getPayStatePresenter(): HeaderViewBinderTarget
    fun getPixStatePresenter(): PixStatePresenter
}
