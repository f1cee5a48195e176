/*
 * Declares a StatefulView over PixBankListView that also displays a given Pix code string.
 */
package cashier.presenter.contract

import app.cashier.callback2.PixBankListView
import cashier.view.StatefulView

/**
 * Pix bank code interface definition
 */
interface PixCodeView :StatefulView<PixBankListView> {

    fun showPixCode(code: String)
}
