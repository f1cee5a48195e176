/*
 * Bottom bar of the CVV step: the pay button (enabled state and click action) and the card
 * brand logo loaded from a URL.
 */
package app.cashier.callback2

import com.didi.global.fintech.cashier.model.net.response.PayButtonData

interface CvvBottomView : BaseCashierCallback {

    fun bindPayButton(enabled: Boolean, data: PayButtonData?, click: () -> Unit)

    fun setBrandLogo(logoUrl: String?)
}
