/*
 * Drives the bottom button of the policy agreement screen. Each data delivery from the base binder
 * refreshes the button. The button's label is the policy's agree text, and a click asks the
 * presenter to refresh.
 */
package com.didi.global.fintech.cashier.core.viewbinder.policy

import com.didi.global.fintech.cashier.core.viewbinder.BaseViewBinder
import com.didi.global.fintech.cashier.model.net.response.PayButtonData
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import app.cashier.callback2.PayBottomView
import cashier.view.PresenterRefresh
import cashier.view.StatefulView

/**
 * 协议同意按钮 ViewBinder
 */
class GlobalCashierPolicyBtnViewBinder(presenter: PresenterRefresh) : BaseViewBinder<PayBottomView, PresenterRefresh, PayInfoResponse>(presenter),
    StatefulView<PayBottomView> {

    override fun onData(o: Any?) {
        super.onData(o)
        updateBtnStatus(true)
    }

    override fun shouldShowButton() = true
    /**
     * A null view skips the update entirely, and a missing policy leaves the button label null.
     */
    fun updateBtnStatus(show: Boolean) {
        view()?.bindPayButton(show, PayButtonData().apply {
            btnName = payInfo()?.policyInfo?.agreeText
        }, ::onConfirmClick)
    }



    fun onConfirmClick() {
        presenter().onRefresh()
    }
}
