/*
 * Declares the CVV bottom view contract, which can switch a loading state.
 */
package cashier.cvv

import app.cashier.callback2.CvvBottomView
import cashier.view.StatefulView

internal interface CvvLoadingView : StatefulView<CvvBottomView> {
    fun setLoading2(loading: Boolean)
}
