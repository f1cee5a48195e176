/*
 * Binds the pay-success info to the result page's centre: the actual amount paid and the return
 * button, whose tap goes to the presenter's bindViewHolder. onEmpty hides the centre once the page
 * is left.
 */
package com.didi.global.fintech.cashier.core.viewbinder

import app.cashier.callback2.ResultViewBinderTarget
import cashier.view.CashierViewHolderCallback
import cashier.view.EmptyStateView
import com.didi.global.fintech.cashier.core.datapraser.ViewBinderDataParser
import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse

class GlobalCashierResultPayViewBinder(presenter: CashierViewHolderCallback) :
    BaseViewBinder<ResultViewBinderTarget, CashierViewHolderCallback, SuccessInfoResponse>(presenter),
    EmptyStateView {

    override fun isValid(data: Any?): Boolean = data is SuccessInfoResponse

    override fun setupView(data: Any?) {
        val info = data as? SuccessInfoResponse ?: return
        view?.bindResult(
            info.priceInfo?.actualAmount?.display,
            info.button?.let { ViewBinderDataParser.transferReturnButtonToReturnButtonItem(it) }
        ) { presenter.bindViewHolder(it) }
    }

    override fun onEmpty() {
        view?.setVisible(false)
    }
}
