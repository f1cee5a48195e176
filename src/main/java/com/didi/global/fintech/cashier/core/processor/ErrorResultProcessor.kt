/*
 * Turns a cashier presenter error into a single PayResultCallback result; onPresent and onRetry do
 * nothing. CashierError.getError1000() becomes a pending-order result. Any other error is built from
 * its failedDetail, and on PRE_PAY it is also sent to the optional PaymentBehaviorReporter.
 */
package com.didi.global.fintech.cashier.core.processor

import app.cashier.result.CPayResultFactory
import app.payment.report.PaymentBehaviorReporter
import cashier.callback.PresenterCallback
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.user.facade.CashierFacade

/**
 * 处理基础错误事件
 */
class ErrorResultProcessor(
    private val callback: PayResultCallback,
	private val errorInterceptor: PaymentBehaviorReporter? = null,
) : PresenterCallback {

    override fun onPresent(config: DialogInfo, api: IGlobalCashierNetPresenter.API) {}

    override fun onRetry() {}

    override fun onError(error: CashierError, api: IGlobalCashierNetPresenter.API) {
        val result = if (error == CashierError.getError1000()) {
            CPayResultFactory.pendingOrder(CashierFacade.instance.application)
        } else {
            // When failedDetail is null, every value passed below is null, including the status
            // given to CPayStatus.fromValue.
            val detail = error.failedDetail
            CPayResultFactory.buildResult(
                CashierFacade.instance.application,
                CPayStatus.fromCode(detail?.payStatus),
                detail?.failedInfo?.system,
                detail?.failedInfo?.code,
                detail?.failedInfo?.message,
                detail?.failedInfo?.customerServiceCode
            )
        }
        // 预支付失败上报，业务失败
        if (api == IGlobalCashierNetPresenter.API.PRE_PAY && error != CashierError.getError1000()) {
            // The report goes out before callback.onResult; without a reporter, only the callback
            // runs.
            errorInterceptor?.reqPaymentBehaviorMonitoring(result, "", "call_cashier")
        }
        callback.onPayResult(result)
    }
}
