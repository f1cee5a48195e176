/*
 * Fills the Pix payment confirmation view from the action data of a CashierAction and lets callers
 * attach a confirm handler. Any value missing along the actionData chain reaches the view as null.
 */
package com.didi.global.fintech.cashier.pix.viewbinder

import com.didi.global.fintech.cashier.core.viewbinder.BaseViewBinder
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import cashier.presenter.contract.CashierBaseView
import cashier.presenter.contract.PixConfirmView
import app.cashier.callback2.CashierCallback

class GlobalCashierPixPayViewBinder(presenter: CashierBaseView) :
    BaseViewBinder<CashierCallback, CashierBaseView, CashierAction>(presenter),
    PixConfirmView {
    override fun onData(data: Any?) {
        super.onData(data)
        // Currency symbol and price are passed separately, so the view decides how to join them.
        view?.showDialog(model?.actionData?.payAmount?.symbol(), model?.actionData?.payAmount?.price())
        view?.showTip(model?.actionData?.payTitle)
        view?.showMessage(model?.actionData?.abortTime)
        view?.showToast(model?.actionData?.qrCodeData)
    }

    override fun isValid(data: Any?): Boolean {
        return true
    }

    override fun showConfirmDialog(listener: () -> Unit) {
        view?.setOnConfirm(listener)
    }

    override fun isVisible(): Boolean {
        return true
    }
}
