/*
 * Turns pay-status responses into results for PayResultCallback. A direct status report always
 * yields success. A polled status yields a failure or pending result, and any other polled status
 * produces no callback at all.
 */
package com.didi.global.fintech.cashier.core.processor

import app.cashier.result.CPayResultFactory
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import cashier.callback.PayStatusListener
import com.didi.global.fintech.cashier.user.facade.CashierFacade

class PayStatusProcessor2(private val callback: PayResultCallback) : PayStatusListener {
    override fun onPayStatus(response: PayStatusResponse) {
        // The response is not read, so every direct status report is treated as success.
        val result = CPayResultFactory.successResult()
        callback.onPayResult(result)
    }

    override fun onPayStatusPolled(response: PayStatusResponse) {
        // Only the exact strings "failed" and "pending" trigger a result, so any other value
        // leaves the caller without a callback.
        if (response.payStatus == "failed") {
            val failedInfo = response.failedInfo
            // The failure info may be null, so its system, message and service-code fields are
            // passed on as null. The server's code is kept; -10002 stands in when it sends none.
            val result = CPayResultFactory.buildResult(CashierFacade.getInstance().getApplication(), CPayStatus.fromString(response.payStatus), failedInfo?.system, failedInfo?.code ?: -10002, failedInfo?.message, failedInfo?.customerServiceCode)
            callback.onPayResult(result)
        } else if (response.payStatus == "pending") {
            val result = CPayResultFactory.pendingQuery(CashierFacade.getInstance().getApplication())
            callback.onPayResult(result)
        }
    }
}
