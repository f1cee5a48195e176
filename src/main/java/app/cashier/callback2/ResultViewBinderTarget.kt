/*
 * Result part (success or empty state) of a cashier page. It is shown or hidden with the data it can render, and
 * shows the amount paid and the button back to the merchant, whose tap goes to click.
 */
package app.cashier.callback2

import com.didi.global.fintech.cashier.ui.viewholder.MerchantButtonData

interface ResultViewBinderTarget : BaseCashierCallback {

    fun bindResult(amount: String?, button: MerchantButtonData?, click: (MerchantButtonData) -> Unit)
}
