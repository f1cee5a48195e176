/*
 * Callback controlling a loading indicator, where the loading delay defaults to zero.
 */
package cashier.callback

interface LoadingView : CashierCallback {

    fun dismissLoading()

    fun loading(show: Boolean, delay: Long = 0L)
}
