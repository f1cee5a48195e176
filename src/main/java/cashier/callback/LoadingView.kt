/*
 * Callback controlling a loading indicator, where the loading timeout defaults to zero.
 */
package cashier.callback

interface LoadingView : CashierCallback {

    fun dismissLoading()

    fun showLoading(cancelable: Boolean, timeout: Long = 0L)
}
