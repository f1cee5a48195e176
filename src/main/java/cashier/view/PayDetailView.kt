/*
 * Detail-page view that exposes the models behind each section, namely account, header, bottom
 * bar, cashier state and payment list. It also accepts pay-info updates and the current step.
 */
package cashier.view

import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse

import app.cashier.callback2.AccountInfo
import app.cashier.callback2.CashierStateModel
import app.cashier.callback2.HeaderViewBinderTarget
import app.cashier.callback2.PayBottomView
import app.cashier.callback2.PaymentListModel

interface PayDetailView : PayBaseView {

    fun getAccountInfo(): AccountInfo

    fun getPayInfo(): HeaderViewBinderTarget

    fun showPayInfo(info: PayInfoResponse)

    /**
     * Despite its name, this returns the bottom-bar model, PayBottomView.
     */
    fun getPrePayInfo(): PayBottomView

    fun refreshPayInfo()

    fun getCashierState(): CashierStateModel

    fun getPayState(): PaymentListModel

    /**
     * currentStep is a plain Int, and the interface sets no range for it.
     */
    fun setPayStep(currentStep: Int)
}
