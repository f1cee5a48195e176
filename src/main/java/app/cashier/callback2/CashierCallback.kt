/*
 * Cashier screen callback that adds tips, messages, dialogs, toasts and an optional confirm
 * action.
 */
package app.cashier.callback2

interface CashierCallback : BaseCashierCallback {
    fun showTip(message: String?)

    fun showMessage(message: String?)

    fun showDialog(title: String?, message: String?)

    fun showToast(message: String?)

    fun setOnConfirm(onConfirm: (() -> Unit)?)
}
