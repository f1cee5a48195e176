/*
 * A view that returns its Android View, possibly null, and binds to any list presenter.
 */
package cashier.view

import android.view.View

interface CashierView {

    fun getView(): View?

    fun bindPresenter(presenter: CashierListView<out CashierView>)

}
