/*
 * Reports every prepay response, including a null one, as a successful pay result to
 * PayResultCallback.
 */
package com.didi.global.fintech.cashier.core.processor

import app.cashier.result.CPayResultFactory
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.model.net.response.PrepayResponse
import cashier.callback.PrepayListener

class PrepayProcessor(private val callback: PayResultCallback): PrepayListener {
    override fun onPrepayResult(response: PrepayResponse?) {
        val result = CPayResultFactory.successResult()
        callback.onPayResult(result)
    }
}
