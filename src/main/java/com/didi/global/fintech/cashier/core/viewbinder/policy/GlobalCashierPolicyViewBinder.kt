/*
 * Drives the policy block of the privacy-policy page (its PayStateModel): the policy's title, the
 * accept check box and its policy texts (the info line and the link). The box starts unticked and
 * getEnable tells whether it is ticked now; a tap on the link hands the link's address to the
 * text listener (the presenter opens it). The block shows only while the pay info has a policy.
 */
package com.didi.global.fintech.cashier.core.viewbinder.policy

import app.cashier.callback2.PayStateModel
import cashier.view.PresenterRefresh
import cashier.view.TextInputView
import com.didi.global.fintech.cashier.core.datapraser.ViewBinderDataParser
import com.didi.global.fintech.cashier.core.viewbinder.BaseViewBinder
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse

/**
 * 协议内容 ViewBinder
 */
class GlobalCashierPolicyViewBinder(presenter: PresenterRefresh) :
    BaseViewBinder<PayStateModel, PresenterRefresh, PayInfoResponse>(presenter), TextInputView {

    private var checked = false

    private var textListener: ((String) -> Unit)? = null

    override fun isValid(data: Any?): Boolean = (data as? PayInfoResponse)?.policyInfo != null

    override fun setupView(data: Any?) {
        val policy = (data as? PayInfoResponse)?.policyInfo ?: return
        view?.setTitle(policy.title)
        view?.bind(
            checked,
            { checked = it },
            policy.acceptContent?.map { ViewBinderDataParser.transferPolicyAcceptContentToPolicyItem(it) }?.toMutableList()
        ) { link ->
            link?.let { textListener?.invoke(it) }
        }
    }

    override fun getEnable(): Boolean = checked

    override fun setTextListener(textListener: (String) -> Unit) {
        this.textListener = textListener
    }
}
