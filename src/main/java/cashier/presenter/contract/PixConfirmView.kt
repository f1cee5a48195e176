/*
 * The Pix pay binder as the copy page's presenter finds it among its view binders: it takes the
 * Pix action (onData) and hands the copy button's handler on to its view.
 */
package cashier.presenter.contract

import app.cashier.callback2.CashierCallback
import cashier.view.StatefulView

interface PixConfirmView : StatefulView<CashierCallback> {
    fun showConfirmDialog(listener: () -> Unit)
}
