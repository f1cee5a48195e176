/*
 * Bottom bar of the cashier pages: the pay button, filled from PayButtonData (label, marketing
 * banners, amount area), enabled or not, with the click action to run.
 */
package app.cashier.callback2

import com.didi.global.fintech.cashier.model.net.response.PayButtonData

interface PayBottomView : BaseCashierCallback {

    fun bindPayButton(enabled: Boolean, data: PayButtonData?, click: () -> Unit)
}
