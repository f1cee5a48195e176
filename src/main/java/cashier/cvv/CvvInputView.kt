/*
 * Declares the CVV content view contract, with an optional error message and a count listener.
 */
package cashier.cvv

import app.cashier.callback2.CvvContentView
import cashier.view.StatefulView

internal interface CvvInputView : StatefulView<CvvContentView> {
    val errorMessage: String?
    fun setCountListener(listener: (Int) -> Unit)
}
