/*
 * Notifies that the visible page changed, identified by its index.
 */
package cashier.view

interface PageChangeCallback {

    fun onPageChanged(pageIndex: Int)
}
