/*
 * Handles a click on a marketing dialog. The response's marketing link is wrapped in an open-URL
 * CashierAction and passed to the main presenter's interceptor, together with its context,
 * intercept scene and params. If the presenter has no interceptor, the click does nothing.
 */
package com.didi.global.fintech.cashier.core.presenter

import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse
import com.didi.global.fintech.cashier.ui.dialog.ActionListener

/**
 * 营销跳转事件
 */
class MarketingLinkListener(
    private val response: SuccessInfoResponse,
    private val presenter: GlobalCashierMainPresenter
) : ActionListener {
    override fun onAction() {
        val action = CashierAction.insOpenUrl(
            response.marketingRes?.link
        )
        presenter.getInterceptor()
            ?.intercept(
                presenter.getContext(),
                presenter.getInterceptScene(),
                presenter.getInterceptParams(),
                action
            )
    }
}
