/*
 * The cashier's network: one instance per process sends the cashier requests of CashierApi
 * through the RPC client to the payment server (the setting fleet.server, else the fintech base
 * URL). Each call first lets the caller's intercept function swap the request, then unwraps the
 * reply envelope: errno 0 with data is a success, a non-zero errno an error with the server's
 * code, title and message, a success without data CashierError.getError1001(), and a failed call
 * (no answer) CashierError.getError1000(). 3DS replies also hand on the server's 3DS error model.
 */
package com.didi.global.fintech.cashier.network

import android.content.Context
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.request.AgreePolicyRequest
import com.didi.global.fintech.cashier.model.net.request.ChangePayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.GetCVVInfoRequest
import com.didi.global.fintech.cashier.model.net.request.GetPayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.GetPayStatusRequest
import com.didi.global.fintech.cashier.model.net.request.GetSuccessInfoRequest
import com.didi.global.fintech.cashier.model.net.request.PayBehaviorRequest
import com.didi.global.fintech.cashier.model.net.request.PaymentThreeDSDetailsRequest
import com.didi.global.fintech.cashier.model.net.request.PixCreditDetailRequest
import com.didi.global.fintech.cashier.model.net.request.PrepayRequest
import com.didi.global.fintech.cashier.model.net.request.RefundSetOrderRequest
import com.didi.global.fintech.cashier.model.net.request.RefundToBalanceWindowRequest
import com.didi.global.fintech.cashier.model.net.response.AgreePolicyResponse
import com.didi.global.fintech.cashier.model.net.response.CVVInfoResponse
import com.didi.global.fintech.cashier.model.net.response.CashierBaseResponse
import com.didi.global.fintech.cashier.model.net.response.PayBehaviorResponse
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.PaymentThreeDSDetailsResponse
import com.didi.global.fintech.cashier.model.net.response.PixCreditDetailResponse
import com.didi.global.fintech.cashier.model.net.response.PrepayResponse
import com.didi.global.fintech.cashier.model.net.response.RefundSetOrderResponse
import com.didi.global.fintech.cashier.model.net.response.RefundToBalanceWindowResponse
import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse
import com.didi.global.fintech.cashier.network.callback.CashierCallback
import com.didi.global.fintech.cashier.network.callback.ThreedsCallback
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didichuxing.foundation.rpc.h_2
import com.didichuxing.foundation.rpc.j
import com.didichuxing.foundation.rpc.k
import com.didichuxing.foundation.rpc.l
import network.api.CashierApi
import java.io.IOException

/**
 * The constructor is private, so instances come only from getInstance. That passes the application
 * context when there is one, so the singleton does not keep an activity alive.
 */
class CashierNetwork private constructor(context: Context) {

    /**
     * The service is built once, with baseUrl() read at construction, so setting fleet.server
     * after the first getInstance call does not change where this instance sends requests. Each
     * method below calls one CashierApi method with the intercepted request and an envelope
     * callback.
     */
    private val api: CashierApi = l(context).newRpcService(CashierApi::class.java, baseUrl())

    /**
     * intercept runs on the caller's thread before the request is sent; a caller that needs no
     * change returns its argument unchanged.
     */
    fun getPayInfo(
        request: GetPayInfoRequest,
        callback: CashierCallback<PayInfoResponse>,
        intercept: (GetPayInfoRequest) -> GetPayInfoRequest
    ) {
        // The reply goes through envelope, so each reply path ends in the callback's onSuccess
        // with non-null data or in its onError.
        api.getPayInfo(intercept(request), envelope(callback))
    }

    /** The pay-method page's form of getPayInfo (v1/cashier/getPayMethodInfo). */
    fun queryPayInfo(
        request: GetPayInfoRequest,
        callback: CashierCallback<PayInfoResponse>,
        intercept: (GetPayInfoRequest) -> GetPayInfoRequest
    ) {
        api.getPayMethodInfo(intercept(request), envelope(callback))
    }

    fun getPayStatus(
        request: GetPayStatusRequest,
        callback: CashierCallback<PayStatusResponse>,
        intercept: (GetPayStatusRequest) -> GetPayStatusRequest
    ) {
        api.getPayStatus(intercept(request), envelope(callback))
    }

    fun agreePolicy(
        request: AgreePolicyRequest,
        callback: CashierCallback<AgreePolicyResponse>,
        intercept: (AgreePolicyRequest) -> AgreePolicyRequest
    ) {
        api.agreePolicy(intercept(request), envelope(callback))
    }

    /**
     * Unlike the other calls, the callback here is a ThreedsCallback. Every error ends in
     * onThreedsError, and only a non-zero errno passes a 3DS error model; the other errors pass
     * null.
     */
    fun paymentThreeDSDetails(
        request: PaymentThreeDSDetailsRequest,
        callback: ThreedsCallback,
        intercept: (PaymentThreeDSDetailsRequest) -> PaymentThreeDSDetailsRequest
    ) {
        // The serverError lambda hands on response.data?.threedsError, which is null when the
        // error reply has no data.
        api.paymentThreeDSDetails(intercept(request), envelope(object : CashierCallback<PaymentThreeDSDetailsResponse> {
            override fun onSuccess(data: PaymentThreeDSDetailsResponse) {
                callback.onSuccess(data)
            }

            override fun onError(error: CashierError) {
                // Reached only for errors 1000 and 1001, because serverError takes every non-zero
                // errno; these generic errors carry no 3DS model.
                callback.onThreedsError(error, null)
            }
        }, { response, error -> callback.onThreedsError(error, response.data?.threedsError) }))
    }

    fun getSuccessInfo(
        request: GetSuccessInfoRequest,
        callback: CashierCallback<SuccessInfoResponse>,
        intercept: (GetSuccessInfoRequest) -> GetSuccessInfoRequest
    ) {
        api.getSuccessInfo(intercept(request), envelope(callback))
    }

    fun changePayInfo(
        request: ChangePayInfoRequest,
        callback: CashierCallback<PayInfoResponse>,
        intercept: (ChangePayInfoRequest) -> ChangePayInfoRequest
    ) {
        api.changePayInfo(intercept(request), envelope(callback))
    }

    /** The pay-method page's form of changePayInfo (v1/cashier/changePayMethodInfo). */
    fun changePayInfoAsync(
        request: ChangePayInfoRequest,
        callback: CashierCallback<PayInfoResponse>,
        intercept: (ChangePayInfoRequest) -> ChangePayInfoRequest
    ) {
        api.changePayMethodInfo(intercept(request), envelope(callback))
    }

    fun payBehavior(
        request: PayBehaviorRequest,
        callback: CashierCallback<PayBehaviorResponse>,
        intercept: (PayBehaviorRequest) -> PayBehaviorRequest
    ) {
        api.paymentBehaviorMonitoring(intercept(request), envelope(callback))
    }

    fun prePay(
        request: PrepayRequest,
        callback: CashierCallback<PrepayResponse>,
        intercept: (PrepayRequest) -> PrepayRequest
    ) {
        api.prePay(intercept(request), envelope(callback))
    }

    fun refundToBalance(
        request: RefundToBalanceWindowRequest,
        callback: CashierCallback<RefundToBalanceWindowResponse>,
        intercept: (RefundToBalanceWindowRequest) -> RefundToBalanceWindowRequest
    ) {
        api.getRefundToBalanceWindowNew(intercept(request), envelope(callback))
    }

    fun getCvvInfo(
        request: GetCVVInfoRequest,
        callback: CashierCallback<CVVInfoResponse>,
        intercept: (GetCVVInfoRequest) -> GetCVVInfoRequest
    ) {
        api.getCvvInfo(intercept(request), envelope(callback))
    }

    /** The Pix credit plans of a pay (v1/cashier/queryPixCreditInstallmentDetail). */
    fun queryPixCreditDetail(
        request: PixCreditDetailRequest,
        callback: CashierCallback<PixCreditDetailResponse>,
        intercept: (PixCreditDetailRequest) -> PixCreditDetailRequest
    ) {
        api.queryPixCreditInstallmentDetail(intercept(request), envelope(callback))
    }

    fun setRefundOrder(
        request: RefundSetOrderRequest,
        callback: CashierCallback<RefundSetOrderResponse>,
        intercept: (RefundSetOrderRequest) -> RefundSetOrderRequest
    ) {
        api.setRefundOrder(intercept(request), envelope(callback))
    }

    /**
     * FastPayNetwork and PixNetwork reuse envelope and baseUrl from here, so a change to the
     * unwrapping rules affects all three networks.
     */
    companion object {
        /**
         * The RPC callback of one call: unwraps the envelope for the cashier callback. serverError,
         * when given, takes a non-zero errno in place of callback.onError.
         */
        internal fun <T : Any> envelope(
            callback: CashierCallback<T>,
            serverError: ((CashierBaseResponse<T>, CashierError) -> Unit)? = null
        ): k.b_2<CashierBaseResponse<T>> =
            object : k.b_2<CashierBaseResponse<T>> {
                // The checks run in a fixed order: missing body, then errno, then data. So an
                // error reply that also carries data still reports the error. For example, errno 0
                // with data null gives getError1001(), and errno 5 with data gives CashierError(5,
                // title, message).
                override fun onSuccess(response: j<CashierBaseResponse<T>>) {
                    val body = response.content
                    if (body == null) {
                        callback.onError(CashierError.getError1000())
                        return
                    }
                    if (body.errno != 0) {
                        // A null errtitle or errmsg becomes an empty string, so the CashierError
                        // never holds null texts.
                        val error = CashierError(body.errno, body.errtitle ?: "", body.errmsg ?: "")
                        // Only paymentThreeDSDetails passes serverError. For every other call a
                        // non-zero errno goes straight to callback.onError.
                        if (serverError != null) serverError(body, error) else callback.onError(error)
                        return
                    }
                    val data = body.data
                    if (data == null) {
                        callback.onError(CashierError.getError1001())
                    } else {
                        callback.onSuccess(data)
                    }
                }

                // A failed call and a reply with no body both map to getError1000(), so callers
                // cannot tell them apart by the error code.
                override fun onFailure(call: h_2?, e: IOException?) {
                    callback.onError(CashierError.getError1000())
                }
            }

        /**
         * This is read with System.getProperty, so it is a JVM system property; an empty value
         * counts as unset.
         */
        private const val SERVER_PROPERTY = "fleet.server"

        /**
         * The field is volatile so that a thread which reads a non-null instance outside the lock
         * sees a fully built object.
         */
        @Volatile
        private var instance: CashierNetwork? = null

        @JvmStatic
        fun getInstance(context: Context): CashierNetwork =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads from both building an
                // instance. The context of the first caller is the one used, and contexts passed
                // later are ignored.
                instance ?: CashierNetwork(context.applicationContext ?: context).also { instance = it }
            }

        /** The payment server: the app's setting fleet.server, else the fintech base URL. */
        internal fun baseUrl(): String =
            System.getProperty(SERVER_PROPERTY)?.takeIf { it.isNotEmpty() } ?: BaseUrlProvider.baseUrl
    }
}
