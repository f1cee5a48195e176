/*
 * The fast-pay network: one instance per process sends the fast-pay requests of FastPayApi
 * through the RPC client to the payment server (the setting fleet.server, else the fintech base
 * URL), as CashierNetwork does for the cashier. Each call first lets the caller's intercept
 * function swap the request, then unwraps the reply envelope: errno 0 with data is a success, a
 * non-zero errno an error with the server's code, title and message, a success without data
 * CashierError.getError1001(), and a failed call (no answer) CashierError.getError1000().
 */
package com.didi.global.fintech.cashier.network

import android.content.Context
import com.didi.global.fintech.cashier.model.net.request.fastpay.ChangePayLimitRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.ChangePayOrderRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPayStatusRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPaySubmitQuizRequest
import com.didi.global.fintech.cashier.model.net.response.fastpay.ChangePayLimitResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.ChangePayOrderResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayOrderResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPaySubmitQuizResponse
import com.didi.global.fintech.cashier.network.callback.CashierCallback
import com.didichuxing.foundation.rpc.l
import network.api.FastPayApi

class FastPayNetwork private constructor(context: Context) {

    private val api: FastPayApi = l(context).newRpcService(FastPayApi::class.java, CashierNetwork.baseUrl())

    fun getFastPayInfo(
        request: FastPayInfoRequest,
        callback: CashierCallback<FastPayInfoResponse>,
        intercept: (FastPayInfoRequest) -> FastPayInfoRequest
    ) {
        api.getFastPayInfo(intercept(request), CashierNetwork.envelope(callback))
    }

    fun getFastPayOrder(
        request: FastPayInfoRequest,
        callback: CashierCallback<FastPayOrderResponse>,
        intercept: (FastPayInfoRequest) -> FastPayInfoRequest
    ) {
        api.getPayOrder(intercept(request), CashierNetwork.envelope(callback))
    }

    fun changeFastPayStatus(
        request: FastPayStatusRequest,
        callback: CashierCallback<FastPayStatusResponse>,
        intercept: (FastPayStatusRequest) -> FastPayStatusRequest
    ) {
        api.setFastPayStatus(intercept(request), CashierNetwork.envelope(callback))
    }

    fun changePayLimit(
        request: ChangePayLimitRequest,
        callback: CashierCallback<ChangePayLimitResponse>,
        intercept: (ChangePayLimitRequest) -> ChangePayLimitRequest
    ) {
        api.changePayLimit(intercept(request), CashierNetwork.envelope(callback))
    }

    fun changePayOrder(
        request: ChangePayOrderRequest,
        callback: CashierCallback<ChangePayOrderResponse>,
        intercept: (ChangePayOrderRequest) -> ChangePayOrderRequest
    ) {
        api.changePayOrder(intercept(request), CashierNetwork.envelope(callback))
    }

    fun submitQuiz(
        request: FastPaySubmitQuizRequest,
        callback: CashierCallback<FastPaySubmitQuizResponse>,
        intercept: (FastPaySubmitQuizRequest) -> FastPaySubmitQuizRequest
    ) {
        api.submitQuestionnaire(intercept(request), CashierNetwork.envelope(callback))
    }

    companion object {
        @Volatile
        private var instance: FastPayNetwork? = null

        @JvmStatic
        fun getInstance(context: Context): FastPayNetwork =
            instance ?: synchronized(this) {
                instance ?: FastPayNetwork(context.applicationContext ?: context).also { instance = it }
            }
    }
}
