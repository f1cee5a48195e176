/*
 * Bottom bar of the fast-pay pages: one pay/switch button.
 */
package app.cashier.callback2

interface FastPayBottomView : BaseCashierCallback {

    fun updatePayButton(enabled: Boolean, selected: Boolean, btnName: String?, onClick: (() -> Unit)?)
}
