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
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.request.fastpay.ChangePayLimitRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.ChangePayOrderRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPayStatusRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPaySubmitQuizRequest
import com.didi.global.fintech.cashier.model.net.response.CashierBaseResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.ChangePayLimitResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.ChangePayOrderResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayOrderResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPaySubmitQuizResponse
import com.didi.global.fintech.cashier.network.callback.CashierCallback
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didichuxing.foundation.rpc.h_2
import com.didichuxing.foundation.rpc.j
import com.didichuxing.foundation.rpc.k
import com.didichuxing.foundation.rpc.l
import network.api.FastPayApi
import java.io.IOException

class FastPayNetwork private constructor(context: Context) {

    private val api: FastPayApi = l(context).newRpcService(FastPayApi::class.java, baseUrl())

    fun getFastPayInfo(
        request: FastPayInfoRequest,
        callback: CashierCallback<FastPayInfoResponse>,
        intercept: (FastPayInfoRequest) -> FastPayInfoRequest
    ) {
        api.getFastPayInfo(intercept(request), envelope(callback))
    }

    fun getFastPayOrder(
        request: FastPayInfoRequest,
        callback: CashierCallback<FastPayOrderResponse>,
        intercept: (FastPayInfoRequest) -> FastPayInfoRequest
    ) {
        api.getPayOrder(intercept(request), envelope(callback))
    }

    fun changeFastPayStatus(
        request: FastPayStatusRequest,
        callback: CashierCallback<FastPayStatusResponse>,
        intercept: (FastPayStatusRequest) -> FastPayStatusRequest
    ) {
        api.setFastPayStatus(intercept(request), envelope(callback))
    }

    fun changePayLimit(
        request: ChangePayLimitRequest,
        callback: CashierCallback<ChangePayLimitResponse>,
        intercept: (ChangePayLimitRequest) -> ChangePayLimitRequest
    ) {
        api.changePayLimit(intercept(request), envelope(callback))
    }

    fun changePayOrder(
        request: ChangePayOrderRequest,
        callback: CashierCallback<ChangePayOrderResponse>,
        intercept: (ChangePayOrderRequest) -> ChangePayOrderRequest
    ) {
        api.changePayOrder(intercept(request), envelope(callback))
    }

    fun submitQuiz(
        request: FastPaySubmitQuizRequest,
        callback: CashierCallback<FastPaySubmitQuizResponse>,
        intercept: (FastPaySubmitQuizRequest) -> FastPaySubmitQuizRequest
    ) {
        api.submitQuestionnaire(intercept(request), envelope(callback))
    }

    /** The RPC callback of one call: unwraps the envelope for the cashier callback. */
    private fun <T : Any> envelope(callback: CashierCallback<T>): k.b_2<CashierBaseResponse<T>> =
        object : k.b_2<CashierBaseResponse<T>> {
            override fun onSuccess(response: j<CashierBaseResponse<T>>) {
                val body = response.content
                if (body == null) {
                    callback.onError(CashierError.getError1000())
                    return
                }
                if (body.errno != 0) {
                    callback.onError(CashierError(body.errno, body.errtitle ?: "", body.errmsg ?: ""))
                    return
                }
                val data = body.data
                if (data == null) {
                    callback.onError(CashierError.getError1001())
                } else {
                    callback.onSuccess(data)
                }
            }

            override fun onFailure(call: h_2?, e: IOException?) {
                callback.onError(CashierError.getError1000())
            }
        }

    companion object {
        private const val SERVER_PROPERTY = "fleet.server"

        @Volatile
        private var instance: FastPayNetwork? = null

        @JvmStatic
        fun getInstance(context: Context): FastPayNetwork =
            instance ?: synchronized(this) {
                instance ?: FastPayNetwork(context.applicationContext ?: context).also { instance = it }
            }

        /** The payment server: the app's setting fleet.server, else the fintech base URL. */
        private fun baseUrl(): String =
            System.getProperty(SERVER_PROPERTY)?.takeIf { it.isNotEmpty() } ?: BaseUrlProvider.baseUrl
    }
}
