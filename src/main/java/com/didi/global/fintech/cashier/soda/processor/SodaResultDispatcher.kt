/*
 * Turns cashier network failures and 3-D Secure failures into two results, a CPayResult and a
 * SodaPayResult, and hands both to uiCallback.onResult. Each failure callback builds both results
 * and may first report the CPayResult to bizCallback for behavior monitoring. Only then does it
 * deliver them to the UI, so monitoring sees the same result the UI receives. No state is kept
 * between calls, so each callback is handled on its own.
 */
package com.didi.global.fintech.cashier.soda.processor

import cashier.callback.CashierErrorListener
import cashier.callback.PresenterCallback
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.facade.SodaPayResult
import app.cashier.result.CPayResultFactory
import global.didi.pay.threeds.network.model.ThreedsError
import app.payment.report.PaymentBehaviorReporter
import cashier.track.CashierTracker
import ui.UiCallback

class SodaResultDispatcher(
    private val uiCallback: UiCallback,
    private val bizCallback: PaymentBehaviorReporter
) : PresenterCallback, CashierErrorListener {
    override fun onCancel() {
        super.onCancel()
    }

    /**
     * When model is null, the unknown-error code and detail from ThreedsError fill the result, and
     * no monitoring report is sent. The SodaPayResult always carries the CashierError's own code
     * and message, not the model's.
     */
    override fun onThreedsError(error: CashierError, model: ThreedsErrorModel?) {
        val result = CPayResultFactory.unknownErrorResult(
            model?.errCode ?: ThreedsError.UNKNOWN_ERROR.errCode,
            model?.errDetail ?: ThreedsError.UNKNOWN_ERROR.errDetail
        )
        val pay = SodaPayResult("cashier-api", error.code, error.message)
        if (model != null) {
            // The second argument keeps its default value
            bizCallback.reqPaymentBehaviorMonitoring(result, cancelSource = "call_cashier")
        }
        uiCallback.onResult(result, pay)
    }

    override fun onPresent(config: DialogInfo, api: IGlobalCashierNetPresenter.API) {

    }

    override fun onError(error: CashierError, api: IGlobalCashierNetPresenter.API) {
        // error1000 becomes a cancellation on the SodaPayResult side and a pending order on the
        // CPayResult side. Both branches test the same condition, so the pair stays consistent.
        val pay = if (error == CashierError.getError1000()) {
            SodaPayResult.cancel()
        } else {
            SodaPayResult("cashier-api", error.code, error.message)
        }
        val result: CPayResult = if (error == CashierError.getError1000()) {
            CPayResultFactory.pendingOrder(CashierFacade.instance.getApplication())
        } else {
            // Every failed-detail field is read through safe calls. A missing detail still builds
            // a result, with null fields and the status from CPayStatus.fromValue(null).
            error.failedDetail.let {
                CPayResultFactory.buildResult(
                    CashierFacade.instance.getApplication(),
                    CPayStatus.fromCode(it?.payStatus),
                    it?.failedInfo?.system,
                    it?.failedInfo?.code,
                    it?.failedInfo?.message,
                    it?.failedInfo?.customerServiceCode
                )
            }
        }

        // Only PRE_PAY failures are reported for monitoring. An error1000 there is also tracked as
        // a pre-pay network exception before the report is sent.
        if (api == IGlobalCashierNetPresenter.API.PRE_PAY) {
            if (error == CashierError.getError1000()) {
                CashierTracker.trackException(
                    "scene_soda",
                    "prePay net_err"
                )
            }
            bizCallback.reqPaymentBehaviorMonitoring(result, "", "call_cashier")
        }

        uiCallback.onResult(result, pay)
    }

    override fun onRetry() {

    }

}
