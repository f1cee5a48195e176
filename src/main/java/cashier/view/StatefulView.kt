/*
 * Generic view that receives untyped data through onData and a loading flag. T, bounded by
 * BaseCashierCallback, only ties the view to a model type.
 */
package cashier.view

import app.cashier.callback2.BaseCashierCallback

interface StatefulView<T : BaseCashierCallback> {

    fun onData(data: Any?)

    fun setLoading(loading: Boolean)

}
