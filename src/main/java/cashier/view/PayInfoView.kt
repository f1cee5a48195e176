/*
 * Pay-info view that exposes the header, pay-method and pay-state models. It also accepts a
 * PayInfoResponse to display and can dismiss its pay dialog.
 */
package cashier.view

import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse

import app.cashier.callback2.HeaderViewBinderTarget
import app.cashier.callback2.PayBottomView
import app.cashier.callback2.PayStateModel

interface PayInfoView : PayBaseView {

    fun getPayInfo(): HeaderViewBinderTarget

    fun showPayInfo(info: PayInfoResponse)

    fun getPayMethod(): PayBottomView

    fun getPayState(): PayStateModel

    fun dismissPayDialog()

}
