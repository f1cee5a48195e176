/*
 * Header of a cashier page: a back/close icon running click and a title.
 */
package app.cashier.callback2

interface HeaderView : BaseCashierCallback {

    fun bind(click: () -> Unit, s: String?)
}
