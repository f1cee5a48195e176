/*
 * The search bar of the Pix bank pages: a tap on the bar, the typed text as it changes, a cancel
 * button that can be shown or hidden, and the focus of the input.
 */
package app.cashier.callback2

interface BankSearchView : BaseCashierCallback {

    fun setOnSearchClick(click: () -> Unit)

    fun setCancelVisible(visible: Boolean)

    fun setSearchFocus(focus: Boolean)

    fun setTextChangeListener(function: ((String?) -> Unit)?)

    fun setOnCancelClick(click: () -> Unit)
}
