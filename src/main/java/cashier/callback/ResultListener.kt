/*
 * Callback that receives a status and a reason, either of which may be null.
 */
package cashier.callback

interface ResultListener : CashierCallback {

    fun onResult(status: String?, reason: String?)
}
