/*
 * Sends the fast-pay network requests (info, order, status, pay limit, channel order, quiz) and
 * routes each reply to a handler that a subclass supplies. Each request method passes its request
 * to a shared network object. It also passes one of six callbacks, each created once, and a lambda
 * that may let an optional interceptor swap the request. On success a callback calls the typed
 * abstract handler for that call. On error every callback reports to the single onRequestError,
 * tagged with the API that failed.
 */
package com.didi.global.fintech.cashier.fastpay.presenter

import android.content.Context
import cashier.view.CashierPageView
import com.didi.global.fintech.cashier.core.presenter.PresenterUtils
import com.didi.global.fintech.cashier.fastpay.contract.IFastPayNetPresenter.API
import com.didi.global.fintech.cashier.model.CashierError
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
import com.didi.global.fintech.cashier.network.FastPayNetwork
import com.didi.global.fintech.cashier.network.callback.CashierCallback
import tracker.TrackerConfig

/**
 * Subclasses implement the response and error handlers. The context is used only for its
 * application context when the network is first created.
 */
abstract class FastPayNetPresenter(val context: Context) : PresenterUtils(),CashierPageView{

    companion object{
        /**
         * The network is obtained with the application context, not the presenter's own context.
         */
        private fun createNetwork(fastPayNetPresenter: FastPayNetPresenter) = FastPayNetwork.getInstance(fastPayNetPresenter.context.applicationContext)

        /**
         * Each callback factory binds a response handler to its API tag, so an error can be
         * reported with the call it came from.
         */
        private fun createFastPayInfoCallback(fastPayNetPresenter: FastPayNetPresenter) = fastPayNetPresenter.createCallback(fastPayNetPresenter::onFastPayInfoResponse, API.GET_FAST_PAY_INFO)

        private fun createFastPayOrderCallback(fastPayNetPresenter: FastPayNetPresenter) = fastPayNetPresenter.createCallback(fastPayNetPresenter::onFastPayOrderResponse, API.GET_FAST_PAY_ORDER)

        private fun createFastPayStatusCallback(fastPayNetPresenter: FastPayNetPresenter) = fastPayNetPresenter.createCallback(fastPayNetPresenter::onFastPayStatusResponse, API.ON_OR_OFF)

        private fun createChangePayLimitCallback(fastPayNetPresenter: FastPayNetPresenter) = fastPayNetPresenter.createCallback(fastPayNetPresenter::onChangePayLimitResponse, API.ADJUST_PAY_LIMIT)

        private fun createChangePayOrderCallback(fastPayNetPresenter: FastPayNetPresenter) = fastPayNetPresenter.createCallback(fastPayNetPresenter::onChangePayOrderResponse, API.UPDATE_CHANNEL_ORDER)

        private fun createSubmitQuizCallback(fastPayNetPresenter: FastPayNetPresenter) = fastPayNetPresenter.createCallback(fastPayNetPresenter::onSubmitQuizResponse, API.SUBMIT_QUIZ)

        // The interceptor may replace the request; without one, or when it returns null, the original request is used
        private fun interceptOrderQuery(fastPayNetPresenter: FastPayNetPresenter,request: FastPayInfoRequest): FastPayInfoRequest = fastPayNetPresenter.requestInterceptor?.intercept(request) ?: request

        /**
         * Same fallback rule as interceptOrderQuery: a null interceptor or a null result keeps the
         * request that was passed in.
         */
        private fun interceptStatusRequest(fastPayNetPresenter: FastPayNetPresenter,request: FastPayStatusRequest): FastPayStatusRequest = fastPayNetPresenter.requestInterceptor?.intercept(request) ?: request

        private fun interceptSubmitQuizRequest(fastPayNetPresenter: FastPayNetPresenter,request: FastPaySubmitQuizRequest): FastPaySubmitQuizRequest = fastPayNetPresenter.requestInterceptor?.intercept(request) ?: request

        private fun interceptPayLimitRequest(fastPayNetPresenter: FastPayNetPresenter,request: ChangePayLimitRequest): ChangePayLimitRequest = fastPayNetPresenter.requestInterceptor?.intercept(request) ?: request

        private fun interceptPayOrderRequest(fastPayNetPresenter: FastPayNetPresenter,request: ChangePayOrderRequest): ChangePayOrderRequest = fastPayNetPresenter.requestInterceptor?.intercept(request) ?: request

        private fun interceptInfoRequest(fastPayNetPresenter: FastPayNetPresenter,request: FastPayInfoRequest): FastPayInfoRequest = fastPayNetPresenter.requestInterceptor?.intercept(request) ?: request

    }

    /**
     * Created on first use, so the context must still be usable when the first request is made.
     */
    private val network by lazy { createNetwork(this) }

    /**
     * Splits a reply in two: success goes only to the bound function, without the API tag, and
     * error goes to presenter.onRequestError with the tag.
     */
    class ApiCallback<T>(private val function: (T) -> Unit, private val presenter: FastPayNetPresenter, private val api: API) : CashierCallback<T>{
        override fun onError(error: CashierError) {
            presenter.onRequestError(api, error)
        }

        override fun onSuccess(response: T) {
            function(response)
        }
    }

    /**
     * Returns a new ApiCallback on every call; the lazy fields below make sure each API gets only
     * one.
     */
    private fun <T> createCallback(function: (T) -> Unit, api: API): CashierCallback<T> = ApiCallback(function, this, api)

    /**
     * Built once on first access and then reused, so every later info query shares this callback
     * instance.
     */
    private val fastPayInfoCallback by lazy { createFastPayInfoCallback(this) }

    private val fastPayOrderCallback by lazy { createFastPayOrderCallback(this) }

    private val changePayOrderCallback by lazy { createChangePayOrderCallback(this) }

    private val fastPayStatusCallback by lazy { createFastPayStatusCallback(this) }

    private val changePayLimitCallback by lazy { createChangePayLimitCallback(this) }

    private val submitQuizCallback by lazy { createSubmitQuizCallback(this) }

    /**
     * Null means requests are sent unchanged.
     */
    private var requestInterceptor : TrackerConfig? = null

    /**
     * The field is read each time the network invokes an interceptor lambda, not when a request
     * method is called. A change made after a request starts can still apply to it if the lambda
     * has not yet run.
     */
    protected fun setRequestInterceptor(interceptor: TrackerConfig?) {
        this.requestInterceptor = interceptor
    }

    open fun queryFastPayInfo(request: FastPayInfoRequest) {
        // The request goes out together with a lambda that the network applies; when and whether
        // it runs is up to the network.
        network.getFastPayInfo(request, fastPayInfoCallback, { interceptInfoRequest(this,it) })
    }

    open fun changePayOrder(request: ChangePayOrderRequest) {
        network.changePayOrder(request, changePayOrderCallback, { interceptPayOrderRequest(this,it) })
    }

    open fun changePayLimit(request: ChangePayLimitRequest) {
        network.changePayLimit(request, changePayLimitCallback, { interceptPayLimitRequest(this,it) })
    }

    open fun queryFastPayStatus(request: FastPayStatusRequest) {
        // Sent through changeFastPayStatus. Errors are tagged ON_OR_OFF, and success reaches
        // onFastPayStatusResponse.
        network.changeFastPayStatus(request, fastPayStatusCallback, { interceptStatusRequest(this,it) })
    }

    open fun submitQuiz(request: FastPaySubmitQuizRequest) {
        network.submitQuiz(request, submitQuizCallback, { interceptSubmitQuizRequest(this,it) })
    }

    open fun queryFastPayOrder(request: FastPayInfoRequest){
        // Takes the same request type as queryFastPayInfo, but uses a different network call.
        // Success reaches onFastPayOrderResponse, and errors are tagged GET_FAST_PAY_ORDER.
        network.getFastPayOrder(request, fastPayOrderCallback, { interceptOrderQuery(this,it) })
    }

    /**
     * Called only when the info request succeeds, through fastPayInfoCallback.
     */
    abstract fun onFastPayInfoResponse(response: FastPayInfoResponse)

    abstract fun onChangePayOrderResponse(response: ChangePayOrderResponse)

    abstract fun onChangePayLimitResponse(response: ChangePayLimitResponse)

    abstract fun onFastPayStatusResponse(response: FastPayStatusResponse)

    abstract fun onSubmitQuizResponse(response: FastPaySubmitQuizResponse)

    /**
     * Receives the failures of all six requests; the api argument is the only way to tell which
     * one failed. For example, a quiz failure arrives as SUBMIT_QUIZ.
     */
    abstract fun onRequestError(api: API, error: CashierError)

    /**
     * Reached only through queryFastPayOrder's callback.
     */
    abstract fun onFastPayOrderResponse(response: FastPayOrderResponse)
}
