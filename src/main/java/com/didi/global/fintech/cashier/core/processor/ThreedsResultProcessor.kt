/*
 * Maps 3DS outcomes to PayResultCallback results. A cancel becomes the standard cancelled-payment
 * result, and a 3DS error becomes an unknown-error result.
 */
package com.didi.global.fintech.cashier.core.processor

import app.cashier.result.CPayResultFactory
import cashier.callback.CashierErrorListener
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import global.didi.pay.threeds.network.model.ThreedsError

/**
 * 处理3ds异常
 */
class ThreedsResultProcessor(
    private val callback: PayResultCallback
) : CashierErrorListener {

    override fun onCancel() {
        callback.onPayResult(CPayResultFactory.cancelPaymentAlt(CashierFacade.instance.application))
    }

    override fun onThreedsError(error: CashierError, response: ThreedsErrorModel?) {
        // The code and the detail fall back to ThreedsError.UNKNOWN_ERROR independently, so a
        // response carrying only errCode keeps that code but gets the default detail.
        callback.onPayResult(
            CPayResultFactory.unknownErrorResult(
                errCode = response?.errCode ?: ThreedsError.UNKNOWN_ERROR.errCode,
                errDetail = response?.errDetail ?: ThreedsError.UNKNOWN_ERROR.errDetail
            )
        )
    }
}
