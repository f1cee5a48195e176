/*
 * Maps pay status responses to a CPayResult and a SodaPayResult and delivers the pair through
 * uiCallback.onResult. onPayStatus always reports success, whatever the response holds.
 * onPayStatusPolled branches on the payStatus string. "failed" and "pending" each produce a
 * callback, and any other value produces none.
 */
package com.didi.global.fintech.cashier.soda.processor

import cashier.callback.PayStatusListener
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.facade.SodaPayResult
import app.cashier.result.CPayResultFactory
import ui.UiCallback

class PayStatusDispatcher(private val uiCallback: UiCallback) : PayStatusListener {
    override fun onPayStatus(response: PayStatusResponse) {
        uiCallback.onResult(CPayResultFactory.successResult(), SodaPayResult.success())
    }

    override fun onPayStatusPolled(response: PayStatusResponse) {
        if ("failed" == response.payStatus) {
            // Each missing failedInfo field falls back on its own. For example, a failedInfo
            // holding only code 5 yields system cashier-api, code 5 and an empty message. A null
            // failedInfo uses the same defaults for every field.
            var pay = response.failedInfo?.let {
                SodaPayResult(
                    it.system ?: "cashier-api",
                    it.code ?: -20000,
                    it.message ?: ""
                )
            } ?: SodaPayResult("cashier-api", -20000, "")
            // The CPayResult gets the raw nullable fields, so its values can differ from the
            // defaults used in pay.
            var result = CPayResultFactory.buildResult(
                CashierFacade.instance.getApplication(),
                CPayStatus.fromString(response.payStatus),
                response.failedInfo?.system,
                response.failedInfo?.code,
                response.failedInfo?.message,
                response.failedInfo?.customerServiceCode
            )

            uiCallback.onResult(result, pay)
        } else if ("pending" == response.payStatus) {
            // A pending order flagged for monitoring is reported differently from a plain pending query
            var result = if (response.pollingTimeoutInfo?.pendingNeedMonitorFlag == 1) {
                CPayResultFactory.failRejected(CashierFacade.instance.getApplication())
            } else {
                CPayResultFactory.pendingQuery(CashierFacade.instance.getApplication())
            }

            // The SodaPayResult is built from the chosen CPayResult's system, code and message, so
            // the two always agree.
            uiCallback.onResult(result, SodaPayResult(result.system, result.errCode, result.errMsg))
        }
    }
}
