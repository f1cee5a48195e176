/*
 * Stateful view over PayBottomView that is told to display the bank list.
 */
package cashier.view

import app.cashier.callback2.PayBottomView

interface BankListView : StatefulView<PayBottomView> {

    fun showBankList()
}
