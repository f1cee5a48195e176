/*
 * Converts pay status responses into PayResultCallback results. A direct status always yields
 * success, while a polled status is split by its payStatus string.
 */
package com.didi.global.fintech.cashier.core.processor

import app.cashier.result.CPayResultFactory
import cashier.callback.PayStatusListener
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.user.facade.CashierFacade

/**
 * 处理服务端返回的订单状态
 */
class PayStatusProcessor(
    private val callback: PayResultCallback
) : PayStatusListener {

    /**
     * Every call yields successResult, whatever the response holds.
     */
    override fun onPayStatus(response: PayStatusResponse) {
        callback.onPayResult(CPayResultFactory.successResult())
    }

    override fun onPayStatusPolled(response: PayStatusResponse) {
        // Only "failed" and "pending" produce a result; any other value, such as "success", leaves
        // the callback uncalled.
        if (response.payStatus == "failed") {
            val failed = response.failedInfo
            callback.onPayResult(
                CPayResultFactory.buildResult(
                    CashierFacade.instance.application,
                    CPayStatus.fromString(response.payStatus),
                    failed?.system,
                    failed?.code,
                    failed?.message,
                    failed?.customerServiceCode
                )
            )
        } else if (response.payStatus == "pending") {
            // A pending status with pendingNeedMonitorFlag 1 becomes failOptimization when
            // pixPrePayNewUI is true, and failRejected otherwise. A null pollingTimeoutInfo or any
            // other flag value gives pendingQuery.
            val result = if (response.pollingTimeoutInfo?.pendingNeedMonitorFlag == 1) {
                if (response.pixPrePayNewUI) {
                    CPayResultFactory.failOptimization(CashierFacade.instance.application)
                } else {
                    CPayResultFactory.failRejected(CashierFacade.instance.application)
                }
            } else {
                CPayResultFactory.pendingQuery(CashierFacade.instance.application)
            }
            callback.onPayResult(result)
        }
    }
}
