/*
 * Sends every cashier API call through a shared CashierNetwork and routes each reply back to
 * abstract handlers that a concrete presenter implements. Each public request method gives the
 * network three things: the request, a callback, and a lambda that lets the optional interceptor
 * swap the request before it is sent. Callbacks are built lazily once and then reused. Plain ones
 * send success to a typed handler and failure to onRequestError tagged with the API, while
 * pay-info ones also pass the API and a checkStatus flag. The 3DS call has its own callback with a
 * separate error path, and release clears the interceptor so later requests go out unchanged.
 */
package com.didi.global.fintech.cashier.core.presenter

import android.content.Context
import android.util.Log

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.request.AgreePolicyRequest
import com.didi.global.fintech.cashier.model.net.request.ChangePayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.GetCVVInfoRequest
import com.didi.global.fintech.cashier.model.net.request.GetPayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.GetPayStatusRequest
import com.didi.global.fintech.cashier.model.net.request.GetSuccessInfoRequest
import com.didi.global.fintech.cashier.model.net.request.PayBehaviorRequest
import com.didi.global.fintech.cashier.model.net.request.PaymentThreeDSDetailsRequest
import com.didi.global.fintech.cashier.model.net.request.PrepayRequest
import com.didi.global.fintech.cashier.model.net.request.RefundSetOrderRequest
import com.didi.global.fintech.cashier.model.net.request.RefundToBalanceWindowRequest
import com.didi.global.fintech.cashier.model.net.response.AgreePolicyResponse
import com.didi.global.fintech.cashier.model.net.response.CVVInfoResponse
import com.didi.global.fintech.cashier.model.net.response.PayBehaviorResponse
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.PaymentThreeDSDetailsResponse
import com.didi.global.fintech.cashier.model.net.response.PrepayResponse
import com.didi.global.fintech.cashier.model.net.response.RefundSetOrderResponse
import com.didi.global.fintech.cashier.model.net.response.RefundToBalanceWindowResponse
import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel
import com.didi.global.fintech.cashier.network.CashierNetwork
import com.didi.global.fintech.cashier.network.callback.CashierCallback
import com.didi.global.fintech.cashier.network.callback.ThreedsCallback
import cashier.view.CashierPageView
import cashier.view.PayPageDelegate
import interception.TrackerConfig

/**
 * 收银台接口基类。
 */
abstract class GlobalCashierNetPresenter(
    @get:JvmName("context") val context: Context
) : PresenterUtils(), CashierPageView {

    // Optional hook that may replace outgoing requests before they are sent.
    protected var interceptor: TrackerConfig? = null

    /**
     * Resolved on the first request rather than at construction. Passing applicationContext means
     * the singleton gets the application context, not whatever context this presenter was built
     * with.
     */
    private val network: CashierNetwork by lazy {
        CashierNetwork.getInstance(context.applicationContext)
    }

    /**
     * This and queryPayInfo both reply through the same payInfoCallback, so onPayInfoResponse sees
     * GET_PAY_INFO and checkStatus false for either. They differ only in the network method called
     * and the intercept hook used.
     */
    open fun getPayInfo(getPayInfoRequest: GetPayInfoRequest) {
        network.getPayInfo(
            getPayInfoRequest,
            payInfoCallback
        ) { interceptGetPayInfo(it) }
    }

    open fun queryPayInfo(getPayInfoRequest: GetPayInfoRequest) {
        network.queryPayInfo(
            getPayInfoRequest,
            payInfoCallback
        ) { interceptGetPayInfoForCallback(it) }
    }

    /**
     * The reply goes to onPayStatusResponse, and failures reach onRequestError tagged
     * GET_PAY_STATUS.
     */
    open fun getPayStatus(getPayStatusRequest: GetPayStatusRequest) {
        network.getPayStatus(
            getPayStatusRequest,
            payStatusCallback
        ) { interceptGetPayStatus(it) }
    }

    open fun agreePolicy(request: AgreePolicyRequest) {
        network.agreePolicy(request, agreePolicyCallback) { interceptAgreePolicy(it) }
    }

    /**
     * Unlike the other calls, a failure here goes to onThreeDSError with an optional
     * ThreedsErrorModel and never to onRequestError.
     */
    open fun paymentThreeDSDetails(request: PaymentThreeDSDetailsRequest) {
        network.paymentThreeDSDetails(
            request,
            threeDSCallback
        ) { interceptThreeDSDetails(it) }
    }

    open fun getSuccessInfo(request: GetSuccessInfoRequest) {
        network.getSuccessInfo(request, paySuccessCallback) { interceptGetSuccessInfo(it) }
    }

    /**
     * Builds a fresh callback on every call instead of using the cached changePayInfoCallback,
     * because checkStatus is fixed into it. With checkStatus true, a failed call is dropped
     * silently and a success reaches onPayInfoResponse(response, CHANGE_PAY_INFO, true). With
     * checkStatus false, a failure is reported as onRequestError(CHANGE_PAY_INFO, error).
     */
    open fun changePayInfo(changePayInfoRequest: ChangePayInfoRequest, checkStatus: Boolean) {
        network.changePayInfo(
            changePayInfoRequest,
            callbackWithAction(
                this@GlobalCashierNetPresenter::onPayInfoResponse,
                IGlobalCashierNetPresenter.API.CHANGE_PAY_INFO,
                checkStatus
            )
        ) { interceptChangePayInfo(it) }
    }

    /**
     * Replies go to onPayExceptionResponse, and failures are tagged PAY_EXCEPTION.
     */
    open fun payBehavior(request: PayBehaviorRequest) {
        network.payBehavior(request, payExceptionCallback) { interceptPayBehavior(it) }
    }

    open fun prePay(prePay: PrepayRequest) {
        network.prePay(prePay, prepayCallback) { interceptPrepay(it) }
    }

    open fun refundToBalance(request: RefundToBalanceWindowRequest) {
        network.refundToBalance(
            request,
            refundToBalanceCallback
        ) { interceptRefundToBalanceWindow(it) }
    }

    open fun getCvvInfo(request: GetCVVInfoRequest) {
        network.getCvvInfo(request, cvvInfoCallback) { interceptGetCvvInfo(it) }
    }

    /**
     * Uses the SET_REFUND_TO_BALANCE callback, while refundToBalance above uses
     * REFUND_TO_BALANCE_WINDOW, so onRequestError can tell the two refund calls apart by tag.
     */
    open fun setRefundOrder(request: RefundSetOrderRequest) {
        network.setRefundOrder(
            request,
            setRefundToBalanceCallback
        ) { interceptRefundSetOrder(it) }
    }

    /**
     * Goes through changePayInfoAsync with the shared changePayInfoCallback, which always carries
     * checkStatus false. Unlike changePayInfo, every failure here reaches onRequestError.
     */
    open fun changePayInfoWithCallback(changePayInfoRequest: ChangePayInfoRequest) {
        network.changePayInfoAsync(
            changePayInfoRequest,
            changePayInfoCallback
        ) { interceptChangePayInfoForCallback(it) }
    }

    /**
     * The log line is written only after the parent has finished binding the view.
     */
    override fun bindView(view: PayPageDelegate?) {
        super.bindView(view)
        Log.i("CashierDev", "GlobalCashierNetPresenter bindView: ")
    }

    /**
     * After the parent releases, clearing the interceptor makes any later request fall back to its
     * original form in the intercept helpers. The cached callbacks and the network instance are
     * kept.
     */
    override fun release() {
        super.release()
        interceptor = null
    }

    /**
     * Every intercept helper follows this pattern: with no interceptor, or when intercept yields
     * null, the request passed in is sent as is. The network calls these through the lambda in
     * each request method, and each helper takes and returns one request type.
     */
    private fun interceptGetPayInfo(
        request: GetPayInfoRequest
    ): GetPayInfoRequest {
        return interceptor?.intercept(request) ?: request
    }

    private fun interceptGetPayInfoForCallback(
        request: GetPayInfoRequest
    ): GetPayInfoRequest {
        return interceptor?.intercept(request) ?: request
    }

    private fun interceptRefundSetOrder(
        request: RefundSetOrderRequest
    ): RefundSetOrderRequest {
        return interceptor?.intercept(request) ?: request
    }

    private fun interceptChangePayInfo(
        request: ChangePayInfoRequest
    ): ChangePayInfoRequest {
        return interceptor?.intercept(request) ?: request
    }

    private fun interceptChangePayInfoForCallback(
        request: ChangePayInfoRequest
    ): ChangePayInfoRequest {
        return interceptor?.intercept(request) ?: request
    }

    private fun interceptGetSuccessInfo(
        request: GetSuccessInfoRequest
    ): GetSuccessInfoRequest {
        return interceptor?.intercept(request) ?: request
    }

    private fun interceptRefundToBalanceWindow(
        request: RefundToBalanceWindowRequest
    ): RefundToBalanceWindowRequest {
        return interceptor?.intercept(request) ?: request
    }

    private fun interceptGetCvvInfo(
        request: GetCVVInfoRequest
    ): GetCVVInfoRequest {
        return interceptor?.intercept(request) ?: request
    }

    private fun interceptGetPayStatus(
        request: GetPayStatusRequest
    ): GetPayStatusRequest {
        return interceptor?.intercept(request) ?: request
    }

    private fun interceptAgreePolicy(
        request: AgreePolicyRequest
    ): AgreePolicyRequest {
        return interceptor?.intercept(request) ?: request
    }

    private fun interceptThreeDSDetails(
        request: PaymentThreeDSDetailsRequest
    ): PaymentThreeDSDetailsRequest {
        return interceptor?.intercept(request) ?: request
    }

    private fun interceptPrepay(
        request: PrepayRequest
    ): PrepayRequest {
        return interceptor?.intercept(request) ?: request
    }

    private fun interceptPayBehavior(
        request: PayBehaviorRequest
    ): PayBehaviorRequest {
        return interceptor?.intercept(request) ?: request
    }

    /**
     * Each lazy callback is created on first use and then shared by all later calls of that kind.
     * Kotlin's default lazy is synchronized, so concurrent first calls still get a single
     * instance.
     */
    private val payInfoCallback by lazy {
        callbackWithAction(
            this@GlobalCashierNetPresenter::onPayInfoResponse,
            IGlobalCashierNetPresenter.API.GET_PAY_INFO
        )
    }

    /**
     * Same handler and API tag as changePayInfo, but checkStatus is left at its default of false.
     */
    private val changePayInfoCallback by lazy {
        callbackWithAction(
            this@GlobalCashierNetPresenter::onPayInfoResponse,
            IGlobalCashierNetPresenter.API.CHANGE_PAY_INFO
        )
    }

    private val prepayCallback by lazy {
        createCallback(
            this@GlobalCashierNetPresenter::onPrePayResponse,
            IGlobalCashierNetPresenter.API.PRE_PAY
        )
    }

    private val payStatusCallback by lazy {
        createCallback(
            this@GlobalCashierNetPresenter::onPayStatusResponse,
            IGlobalCashierNetPresenter.API.GET_PAY_STATUS
        )
    }

    private val paySuccessCallback by lazy {
        createCallback(
            this@GlobalCashierNetPresenter::onSuccessInfoResponse,
            IGlobalCashierNetPresenter.API.GET_PAY_SUCCESS_INFO
        )
    }

    private val threeDSCallback by lazy {
        createThreeDSCallback()
    }

    private val cvvInfoCallback by lazy {
        createCallback(
            this@GlobalCashierNetPresenter::onCVVInfoResponse,
            IGlobalCashierNetPresenter.API.GET_CVV_INFO
        )
    }

    private val agreePolicyCallback by lazy {
        createCallback(
            this@GlobalCashierNetPresenter::onAgreePolicyResponse,
            IGlobalCashierNetPresenter.API.AGREE_POLICY
        )
    }

    private val payExceptionCallback by lazy {
        createCallback(
            this@GlobalCashierNetPresenter::onPayExceptionResponse,
            IGlobalCashierNetPresenter.API.PAY_EXCEPTION
        )
    }

    private val refundToBalanceCallback by lazy {
        createCallback(
            this@GlobalCashierNetPresenter::onRefundToBalanceResponse,
            IGlobalCashierNetPresenter.API.REFUND_TO_BALANCE_WINDOW
        )
    }

    private val setRefundToBalanceCallback by lazy {
        createCallback(
            this@GlobalCashierNetPresenter::onSetRefundToBalanceResponse,
            IGlobalCashierNetPresenter.API.SET_REFUND_TO_BALANCE
        )
    }

    /**
     * A dedicated object is needed because ThreedsCallback reports failure through onThreedsError
     * with an extra model, not through the generic onError.
     */
    private fun createThreeDSCallback() =
        object : ThreedsCallback {
            override fun onSuccess(response: PaymentThreeDSDetailsResponse) {
                onThreeDSDetailsResponse(response)
            }

            override fun onThreedsError(error: CashierError, threeDSErrorModel: ThreedsErrorModel?) {
                onThreeDSError(error, threeDSErrorModel)
            }

        }

    /**
     * Generic adapter whose type T is inferred from the handler reference, so each lazy field
     * yields a CashierCallback of that handler's response type. Errors carry only the API tag
     * given here.
     */
    private fun <T : Any> createCallback(
        function: (T) -> Unit,
        api: IGlobalCashierNetPresenter.API
    ): CashierCallback<T> =
        object : CashierCallback<T> {
            override fun onSuccess(response: T) {
                function(response)
            }

            override fun onError(error: CashierError) {
                this@GlobalCashierNetPresenter.onRequestError(api, error)
            }
        }

    /**
     * Variant for pay-info handlers that need to know which API answered and whether the call was
     * a status check. checkStatus defaults to false.
     */
    private fun <T : Any> callbackWithAction(
        function: (T, IGlobalCashierNetPresenter.API, Boolean) -> Unit,
        api: IGlobalCashierNetPresenter.API,
        checkStatus: Boolean = false
    ): CashierCallback<T> =
        object : CashierCallback<T> {
            override fun onSuccess(response: T) {
                function(response, api, checkStatus)
            }

            override fun onError(error: CashierError) {
                // A status-check call reports nothing on failure, because no handler runs at all.
                // Code that issues one must not wait for an error callback.
                if (checkStatus) {
                    return
                }
                this@GlobalCashierNetPresenter.onRequestError(api, error)
            }
        }

    /**
     * Shared by GET_PAY_INFO and CHANGE_PAY_INFO, and the api argument tells which request
     * produced the response.
     */
    abstract fun onPayInfoResponse(
        response: PayInfoResponse,
        api: IGlobalCashierNetPresenter.API,
        checkStatus: Boolean
    )

    abstract fun onPayStatusResponse(response: PayStatusResponse)

    abstract fun onAgreePolicyResponse(response: AgreePolicyResponse)

    /**
     * Receives failures from every callback except the 3DS one, and except those dropped when
     * checkStatus is true.
     */
    abstract fun onRequestError(api: IGlobalCashierNetPresenter.API, error: CashierError)

    abstract fun onThreeDSDetailsResponse(response: PaymentThreeDSDetailsResponse)

    /**
     * threeDSErrorModel may be null and is passed through exactly as the network delivered it.
     */
    abstract fun onThreeDSError(error: CashierError, threeDSErrorModel: ThreedsErrorModel?)

    abstract fun onSuccessInfoResponse(response: SuccessInfoResponse)

    abstract fun onPayExceptionResponse(response: PayBehaviorResponse)

    abstract fun onPrePayResponse(response: PrepayResponse)

    abstract fun onRefundToBalanceResponse(response: RefundToBalanceWindowResponse)

    abstract fun onCVVInfoResponse(response: CVVInfoResponse)

    abstract fun onSetRefundToBalanceResponse(response: RefundSetOrderResponse)
}
