/*
 * A stateful view bound to CashierStateModel that can also be asked to refresh.
 */
package cashier.view

import app.cashier.callback2.CashierStateModel

interface CashierStatusView : StatefulView<CashierStateModel> {

    fun refresh()
}
