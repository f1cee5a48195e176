/*
 * Presenter lifecycle over a view of type V: it attaches a possibly null view, detaches it and
 * finally releases.
 */
package cashier.view

/**
 * V代表View
 */
interface CashierListView<V: CashierView> {

    fun attachView(view: V?)

    fun detachView()

    fun release()
}
