/*
 * Declares a StatefulView over CashierCallback that can show a confirm dialog taking an onDismiss
 * callback.
 */
package cashier.presenter.contract

import app.cashier.callback2.CashierCallback
import cashier.view.StatefulView

interface PixConfirmDialogView :StatefulView<CashierCallback>{

    fun showConfirmDialog(onDismiss: () -> Unit)
}
