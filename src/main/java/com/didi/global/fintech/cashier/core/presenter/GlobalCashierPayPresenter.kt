/*
 * Base of the cashier pay presenters (the sync, result, refund, confirm, Pix prepay and pay-method
 * presenters). It keeps the cashier param of the page, the listeners each subclass registers by
 * callback type (loading, presenter, pay info, pay status, prepay, 3DS error, refund), the last
 * pay info, the pay methods and the pay-status polling strategy. It builds the cashier requests
 * from the param and hands every reply to the listener registered for it: pay info to
 * PayInfoListener, pay status to PayStatusListener (onPayStatus once the strategy settles on
 * success, onPayStatusPolled when it fails or its attempts run out), prepay to PrepayListener (with
 * none, the prepay's next step runs, or the status is polled), the refund replies to
 * RefundListener and every request error to PresenterCallback.
 *
 * Requests go out through send... to GlobalCashierNetPresenter, whose CashierNetwork sends them to
 * the payment server; its replies come back through the on...Response handlers and a failed call
 * through onRequestError (onThreeDSError for the 3DS details).
 */
package com.didi.global.fintech.cashier.core.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cashier.strategy.PayStatusPollStrategy
import app.cashier.strategy.PixPollStrategy
import app.cashier3.PayInfoStore
import app.cashier3.PaymentMapper
import cashier.callback.AgreePolicyListener
import cashier.callback.CashierCallback
import cashier.callback.CashierErrorListener
import cashier.callback.CvvInfoListener
import cashier.callback.SuccessListener
import cashier.view.PayHeaderView
import cashier.view.PayPageDelegate
import cashier.view.PayTitleView
import cashier.view.StatefulView
import app.cashier.callback2.BaseCashierCallback
import com.didi.global.fintech.cashier.model.net.response.CVVInfoResponse
import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse
import cashier.callback.LoadingView
import cashier.callback.PayBehaviorListener
import cashier.callback.PayInfoListener
import cashier.callback.PayStatusListener
import cashier.callback.PrepayListener
import cashier.callback.PresenterCallback
import cashier.callback.RefundListener
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter.API
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor2
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.request.AgreePolicyRequest
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.request.ChangePayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.GetPayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.GetPayStatusRequest
import com.didi.global.fintech.cashier.model.net.request.GetSuccessInfoRequest
import com.didi.global.fintech.cashier.model.net.request.PayBehaviorRequest
import com.didi.global.fintech.cashier.model.net.request.PaymentThreeDSDetailsRequest
import com.didi.global.fintech.cashier.model.net.request.PrepayRequest
import com.didi.global.fintech.cashier.model.net.request.RefundSetOrderRequest
import com.didi.global.fintech.cashier.model.net.request.RefundToBalanceWindowRequest
import com.didi.global.fintech.cashier.model.net.response.AgreePolicyResponse
import com.didi.global.fintech.cashier.model.net.response.BasicPayment
import com.didi.global.fintech.cashier.model.net.response.GlobalCashierAdyen3DSModel
import com.didi.global.fintech.cashier.model.net.response.PayBehaviorResponse
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.PolicyData
import com.didi.global.fintech.cashier.model.net.response.PaymentThreeDSDetailsResponse
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.model.net.response.PrepayResponse
import com.didi.global.fintech.cashier.model.net.response.RefundSetOrderResponse
import com.didi.global.fintech.cashier.model.net.response.RefundToBalanceWindowResponse
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel
import com.didi.global.fintech.cashier.model.strategy.BaseStrategy.Result
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.user.model.GPayMethodItemV2
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.payment.marketing.args.MarketingSceneFactory
import logging2.AppLogger
import threeds.ThreeDSData

open class GlobalCashierPayPresenter(
    context: Context,
    @get:JvmName("lifecycleOwner") val lifecycleOwner: LifecycleOwner,
    @get:JvmName("viewModelStoreOwner") val viewModelStoreOwner: ViewModelStoreOwner,
    /** The pay entry this presenter serves (unique id, scene or order id): the key of its pay info. */
    private val sessionId: String?,
    /** The action the presenter runs when it starts (a prepay...); null when the page sets one later. */
    private var cashierAction: CashierAction? = null
) : GlobalCashierNetPresenter(context), IGlobalCashierPayPresenter {

    /** The listeners by the callback type they were registered for; one per type. */
    private val callbacks = LinkedHashMap<Class<*>, CashierCallback>()

    private var cashierParam: CashierParam? = null

    /** Runs the actions of the replies (next steps, open url, top up...); set by setAction's callers. */
    var actionInterceptor: ActionInterceptor? = ActionInterceptor()

    /** The pay methods of the param, as payments, plus what the subclasses add. */
    @get:JvmName("payMethodList")
    val payMethodList: MutableList<Any?> = ArrayList()

    /** The methods the host chose before (the "default_payment" cache), sent as the user's selection. */
    val defaultPayMethodList: MutableList<GPayMethodItemV2> = ArrayList()

    /** 1: a scheduled payment settled by status only; 0: a normal payment. */
    private var payType = 0

    private var payInfo: PayInfoResponse? = null
    private var prepayResponse: PrepayResponse? = null

    /** Pay-info polling (Pix): null answers at once. */
    private var payInfoStrategy: PixPollStrategy? = null

    /** Pay-status polling: 20 attempts, 3 seconds apart, settled by the status. */
    private var syncStrategy: PayStatusPollStrategy =
        PayStatusPollStrategy(20, 3, PayStatusPollStrategy.statusAction)

    private val handler = Handler(Looper.getMainLooper())
    private var pollTask: Runnable? = null
    private var started = false
    private var released = false

    /** loadData() came before the page's param: the pay info is loaded once initParam hands it in. */
    private var loadOnParam = false

    // ---------------------------------------------------------------- params and accessors

    fun getContext(): Context = context
    fun getPresenterContext(): Context = context
    fun getCashierContext(): Context = context
    fun getLifecycleOwner(): LifecycleOwner = lifecycleOwner
    fun getViewModelStoreOwner(): ViewModelStoreOwner = viewModelStoreOwner
    fun getStoreOwner(): ViewModelStoreOwner = viewModelStoreOwner

    /** The owners an intercepted action runs under (scene: the lifecycle, params: the VM store). */
    fun getInterceptScene(): LifecycleOwner = lifecycleOwner
    fun getInterceptParams(): ViewModelStoreOwner = viewModelStoreOwner
    fun getPayMethodList(): MutableList<Any?> = payMethodList

    fun getCashierParam(): CashierParam? = cashierParam

    open fun setCashierParam(param: CashierParam?) {
        initParam(param)
    }

    /**
     * Takes the page's param and then starts the presenter (once): the pages built on an activity
     * hand in the param and nothing else, the pay fragment and the Pix dialogs start it again,
     * which does nothing more.
     */
    override fun initParam(cashierParam: CashierParam?) {
        this.cashierParam = cashierParam
        actionInterceptor?.setCashierParam(cashierParam)
        onPayParamsLoaded(cashierParam)
        start()
        if (loadOnParam) {
            loadOnParam = false
            loadData(cashierParam)
        }
    }

    /** The param is in, before the presenter starts: subclasses read its methods and extras here. */
    open fun onPayParamsLoaded(param: CashierParam?) {
    }

    fun getInterceptor(): ActionInterceptor? = actionInterceptor

    fun getOutTradeId(): String? = cashierParam?.outTradeId

    fun getProductId(): String? = cashierParam?.productId

    fun getBizSource(): String? = cashierParam?.bizSource

    fun getOrderId(): String? = sessionId

    /** The key the pay info of this pay entry is kept under in PayInfoStore. */
    fun getPayInfoKey(): String? = sessionId ?: cashierParam?.outTradeId

    fun getCommonParams(): Map<String, Any?> = cashierParam?.extraParams ?: emptyMap()

    fun getExtraParam(key: String): String = cashierParam?.getParam(key) ?: ""

    /** A value the host handed in the param's extras (such as "default_payment"). */
    fun getCache(key: String): Any? = cashierParam?.extras?.get(key)

    fun getCachedData(key: String): Any? = getCache(key)

    /** The merchant request type the pay came from (the param's "from_type"), under the name the result presenter reads it by. */
    fun getOrderId3DS(): String? = getCache("from_type") as? String

    fun setPayType(type: Int) {
        payType = type
    }

    /** The payments of the last pay info, every group's in order. */
    fun getPayments(): List<Payment> =
        payInfo?.paymentGroups?.flatMap { it.payments ?: emptyList<Payment>() } ?: emptyList()

    /** The selected methods that the pay info does not list as payments (balance, points...). */
    fun getExtraPayments(): List<BasicPayment> {
        val listed = getPayments().map { it.channelId }
        return defaultPayMethodList.map { PaymentMapper.toBasicPayment(it) }
            .filter { it.channelId !in listed }
    }

    // ---------------------------------------------------------------- listeners

    fun <T : CashierCallback> registerCallback(callback: T, type: Class<in T>) {
        callbacks[type] = callback
    }

    /** Registrations take effect at once (registerCallback), so committing them leaves nothing more to do. */
    fun commitCallbacks() {}

    fun <T : CashierCallback> registerListener(callback: T, type: Class<in T>) = registerCallback(callback, type)

    fun <T : CashierCallback> registerProcessor(callback: T, type: Class<in T>) = registerCallback(callback, type)

    fun <T : CashierCallback> register(callback: T, type: Class<in T>) = registerCallback(callback, type)

    fun unregisterListener(type: Class<*>) {
        callbacks.remove(type)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T : CashierCallback> listener(type: Class<T>): T? = callbacks[type] as T?

    // ---------------------------------------------------------------- lifecycle

    /** Runs once when the host starts the presenter: the subclasses register their listeners here. */
    open fun initPresenter() {}

    open fun onInit() {}

    open fun onBind() {}

    open fun registerListeners() {}

    open fun onStart() {}

    /**
     * Starts the presenter once its param is in: the subclass hooks run (they register their
     * listeners and send their first request), then the action handed in, if any, runs.
     */
    fun start() {
        if (started) return
        started = true
        initPresenter()
        onInit()
        onBind()
        registerListeners()
        cashierAction?.let { setAction(it) }
    }

    fun initialize() = start()

    override fun detachView() {
        start()
    }

    override fun release() {
        super.release()
        released = true
        stopPayStatusPolling()
        callbacks.clear()
    }

    // ---------------------------------------------------------------- actions

    override fun setAction(action: CashierAction?) {
        cashierAction = action
        if (action == null) return
        showLoadingView()
        actionInterceptor?.intercept(context, lifecycleOwner, viewModelStoreOwner, action,
            { hideLoading() }, { hideLoading() })
    }

    /** Starts the pay flow of a confirm page: the pay info first, the pay on its reply. */
    fun startPayFlow() {
        loadData(cashierParam)
    }

    override fun fetchPayStatus() {
        queryPayStatus(null)
    }

    override fun showChannels(channels: List<BasicPayment>?) {
        val request = GetPayInfoRequest()
        request.out_trade_id = getOutTradeId()
        request.sign = cashierParam?.sign
        request.sign_type = cashierParam?.signType
        request.biz_content = cashierParam?.bizContent
        request.biz_device_info = cashierParam?.bizDeviceInfo
        channels?.let { request.user_select.addAll(it) }
        requestGetPayInfo(request)
    }

    // ---------------------------------------------------------------- requests

    /** Loads the pay info of the page's param (once it is in, when the page has not handed it yet). */
    fun loadData() {
        if (cashierParam == null) {
            loadOnParam = true
            return
        }
        loadData(null)
    }

    /** Loads the pay info for the param (the current one when null), with the chosen methods. */
    fun loadData(param: CashierParam?) {
        param?.let { cashierParam = it }
        refreshPayMethods(null)
    }

    /** Asks for the pay info again, with the given methods or else the host's default ones. */
    fun refreshPayMethods(selected: List<GPayMethodItemV2>?) {
        val request = GetPayInfoRequest()
        request.out_trade_id = getOutTradeId()
        request.sign = cashierParam?.sign
        request.sign_type = cashierParam?.signType
        request.biz_content = cashierParam?.bizContent
        request.biz_device_info = cashierParam?.bizDeviceInfo
        (selected ?: defaultPayMethodList.ifEmpty { cashierParam?.payMethods ?: emptyList() })
            .forEach { request.user_select.add(PaymentMapper.toBasicPayment(it)) }
        requestGetPayInfo(request)
    }

    fun requestGetPayInfo(request: GetPayInfoRequest) {
        showLoadingView()
        sendRequest(API.GET_PAY_INFO, request)
    }

    fun requestChangePayInfo(request: ChangePayInfoRequest) {
        showLoadingView()
        sendRequest(API.CHANGE_PAY_INFO, request)
    }

    fun setPollStrategy(strategy: PixPollStrategy) {
        payInfoStrategy = strategy
    }

    fun setPollStrategy(strategy: PayStatusPollStrategy) {
        setSyncStatusStrategy(strategy)
    }

    fun queryPayStatus() = queryPayStatus(null)

    /** setSyncStatusStrategy under the result presenter's name: polling starts by this strategy. */
    fun startStrategy(strategy: PayStatusPollStrategy) = setSyncStatusStrategy(strategy)

    /** Asks for the pay status; polling goes on by the sync strategy (see onPayStatusResponse). */
    fun queryPayStatus(content: String?) {
        val request = GetPayStatusRequest()
        request.out_trade_id = getOutTradeId()
        request.polling_content = content
        sendRequest(API.GET_PAY_STATUS, request)
    }

    /** The strategy of the next pay-status poll. */
    fun currentSyncStrategy(): PayStatusPollStrategy = syncStrategy

    fun setSyncStatusStrategy(strategy: PayStatusPollStrategy) {
        syncStrategy = strategy
        startPayStatusPolling(strategy)
    }

    /** Replaces the strategy without restarting: a paused one stays paused until resumed. */
    fun updateSyncStrategy(strategy: PayStatusPollStrategy) {
        syncStrategy = strategy
    }

    fun dispatchPollStrategy(strategy: PayStatusPollStrategy) {
        setSyncStatusStrategy(strategy)
    }

    /** Starts polling the pay status now, by the given strategy or the current one. */
    fun startPayStatusPolling(strategy: PayStatusPollStrategy? = null) {
        strategy?.let { syncStrategy = it }
        syncStrategy.polling = true
        stopPayStatusPolling()
        queryPayStatus(null)
    }

    fun startPolling(strategy: PayStatusPollStrategy) = startPayStatusPolling(strategy)

    fun stopPayStatusPolling() {
        pollTask?.let { handler.removeCallbacks(it) }
        pollTask = null
    }

    fun stopPolling() = stopPayStatusPolling()

    /** The next poll, maxAttempts seconds on; while the strategy is paused it only waits. */
    private fun scheduleNextPoll() {
        if (released) return
        val task = object : Runnable {
            override fun run() {
                pollTask = null
                if (syncStrategy.polling) queryPayStatus(null) else scheduleNextPoll()
            }
        }
        pollTask = task
        handler.postDelayed(task, syncStrategy.maxAttempts * 1000L)
    }

    fun startRequest() {
        showLoadingView()
        sendRequest(API.REFUND_TO_BALANCE_WINDOW, RefundToBalanceWindowRequest(cashierParam?.bizContent))
    }

    fun submitRefundType(selectedType: String?) {
        showLoadingView()
        sendRequest(API.SET_REFUND_TO_BALANCE, RefundSetOrderRequest(selectedType, cashierParam?.bizContent))
    }

    /** Prepays with the selected methods (the host's), for the order the last prepay answered. */
    fun prepay() {
        val request = PrepayRequest()
        request.out_trade_id = prepayResponse?.orderInfo?.outTradeId ?: getOutTradeId()
        defaultPayMethodList.forEach { request.user_select.add(PaymentMapper.toBasicPayment(it)) }
        showLoadingView()
        sendRequest(API.PRE_PAY, request)
    }

    /**
     * Pays once the pay info is in: the pages that pay on load (the cashier's sync pay, the
     * confirm-pay page) register it as their PayInfoListener.
     */
    val payOnPayInfo: PayInfoListener = object : PayInfoListener {
        override fun onPayInfo(strategyCode: PixPollStrategy, response: PayInfoResponse, api: API) {
            prepay(response)
        }
    }

    /** Prepays with the payments the pay info selected, plus the chosen methods it does not list. */
    fun prepay(response: PayInfoResponse) {
        val request = PrepayRequest()
        request.out_trade_id = getOutTradeId()
        response.paymentGroups?.flatMap { it.payments ?: emptyList<Payment>() }?.filter { it.selected }
            ?.forEach { request.user_select.add(BasicPayment(it.channelId, it.extraInfo, it.amount)) }
        request.user_select.addAll(getExtraPayments())
        showLoadingView()
        sendRequest(API.PRE_PAY, request)
    }

    /** A password or share token came back: the pay goes on with a new prepay. */
    fun handlePasswordSuccess(token: String) {
        AppLogger.logInfo("GlobalCashierPayPresenter token received, prepay again")
        prepay()
    }

    fun payWithToken(token: String) = handlePasswordSuccess(token)

    fun handleToken(token: String) = handlePasswordSuccess(token)

    /** Adyen asked for a challenge: its details go to the server, the reply ends the 3DS step. */
    fun handleAdyenThreeDs(data: GlobalCashierAdyen3DSModel) {
        val request = PaymentThreeDSDetailsRequest(
            data.reference, data.channelId ?: 150, data.vendor, data.shopper, data.auth_details
        )
        showLoadingView()
        sendThreeDsRequest(request)
    }

    fun startAdyenThreeDS(data: GlobalCashierAdyen3DSModel) = handleAdyenThreeDs(data)

    /** Cybersource 3DS v2 is done: the order is prepaid again with its result. */
    fun handleCybsThreeDs(data: PrepayRequest.ThreeDSV2, orderId: String?, threedsId: String?) {
        AppLogger.logInfo("GlobalCashierPayPresenter 3DS v2 ${data.status} order=$orderId id=$threedsId")
        prepay()
    }

    fun prepayWithThreeDS(data: PrepayRequest.ThreeDSV2, orderId: String?, threedsId: String?) =
        handleCybsThreeDs(data, orderId, threedsId)

    /** A multi-verify step passed: the pay status tells how the payment ended. */
    fun handleMultiVerifyResult(data: ThreeDSData) {
        AppLogger.logInfo("GlobalCashierPayPresenter multi verify order=${data.orderId}")
        startPayStatusPolling()
    }

    fun onMultiVerifyStartInternal(data: ThreeDSData) = handleMultiVerifyResult(data)

    // ---------------------------------------------------------------- behaviour reports

    /** Reports how an action ended (status "failed", type such as user_cancel, due_time, ato). */
    fun reportResult(actionName: String, status: String, type: String, result: CPayResult) {
        sendRequest(API.PAY_EXCEPTION, PayBehaviorRequest(
            getOutTradeId(), actionName, status, type,
            result.system, result.errCode, result.errMsg, result.customerServiceCode
        ))
    }

    fun trackPayResult(actionName: String, status: String, type: String, result: CPayResult) =
        reportResult(actionName, status, type, result)

    fun trackActionResult(actionName: String, status: String, type: String, result: CPayResult) =
        reportResult(actionName, status, type, result)

    fun reportPayFailure(actionName: String, status: String, type: String, result: CPayResult) =
        reportResult(actionName, status, type, result)

    // ---------------------------------------------------------------- replies

    fun savePrepayResponse(response: PrepayResponse) {
        prepayResponse = response
    }

    /** The prepay's own polling settings replace the strategy's. */
    fun handlePrepayResponse(response: PrepayResponse) {
        response.pollingTimes?.let { syncStrategy.updateRemainingAttempts(it) }
    }

    override fun onPrePayResponse(response: PrepayResponse) {
        onPrepayResponse(response)
    }

    /**
     * A PrepayListener takes the reply; with none, the reply's next step runs (3DS, password...)
     * and, when no handler takes it, the pay status tells how the payment ended.
     */
    open fun onPrepayResponse(response: PrepayResponse) {
        hideLoading()
        val prepayListener = listener(PrepayListener::class.java)
        if (prepayListener == null) {
            actionInterceptor?.intercept(context, lifecycleOwner, viewModelStoreOwner, response.nextStep,
                {}, { startPayStatusPolling() })
            return
        }
        prepayListener.onPrepay(response)
        prepayListener.onPrepayResult(response)
    }

    /** Keeps the pay info and hands it on, or polls again while the Pix strategy says so. */
    fun handlePayInfo(response: PayInfoResponse?) {
        if (response == null) return
        payInfo = response
        listener(AgreePolicyListener::class.java)?.onPayInfoLoaded(response)
    }

    override fun onPayInfoResponse(response: PayInfoResponse, api: API, checkStatus: Boolean) {
        val strategy = payInfoStrategy ?: PixPollStrategy(action = PixPollStrategy.getSucceedNowAction())
        if (strategy.action(strategy, response) == Result.CONTINUE) {
            handler.postDelayed({ if (!released) refreshPayMethods(null) }, 3000L)
            return
        }
        hideLoading()
        getPayInfoKey()?.let { PayInfoStore.getInstance().putPayInfo(it, response) }
        handlePayInfo(response)
        listener(PayInfoListener::class.java)?.onPayInfo(strategy, response, api)
    }

    open fun onPayMethodError(errMsg: String?) {
        hideLoading()
        AppLogger.logError("GlobalCashierPayPresenter pay methods failed: $errMsg")
    }

    override fun onPayStatusResponse(response: PayStatusResponse) {
        val statusListener = listener(PayStatusListener::class.java)
        var result = syncStrategy.execute(response)
        if (result == Result.CONTINUE && payType != 1) {
            result = syncStrategy.decrementAndCheck()
        }
        when (result) {
            Result.CONTINUE -> scheduleNextPoll()
            Result.SUCCESS -> {
                hideLoading()
                statusListener?.onPayStatus(response)
            }
            else -> {
                hideLoading()
                statusListener?.onPayStatusPolled(response)
            }
        }
    }

    override fun onAgreePolicyResponse(response: AgreePolicyResponse) {
        listener(AgreePolicyListener::class.java)?.onAgreePolicy(response)
    }

    override fun onPayExceptionResponse(response: PayBehaviorResponse) {
        listener(PayBehaviorListener::class.java)?.onPayBehavior(response)
    }

    override fun onRefundToBalanceResponse(response: RefundToBalanceWindowResponse) {
        hideLoading()
        listener(RefundListener::class.java)?.onRefundToBalance(response)
    }

    override fun onSetRefundToBalanceResponse(response: RefundSetOrderResponse) {
        hideLoading()
        listener(RefundListener::class.java)?.onRefundSetOrder(response)
    }

    override fun onThreeDSError(error: CashierError, model: ThreedsErrorModel?) {
        hideLoading()
        listener(CashierErrorListener::class.java)?.onThreedsError(error, model)
    }

    /** The 3DS details reached the server: the pay status tells how the payment ended. */
    override fun onThreeDSDetailsResponse(response: PaymentThreeDSDetailsResponse) {
        hideLoading()
        startPayStatusPolling()
    }

    override fun onSuccessInfoResponse(response: SuccessInfoResponse) {
        hideLoading()
        listener(SuccessListener::class.java)?.onSuccess(response)
    }

    override fun onCVVInfoResponse(response: CVVInfoResponse) {
        hideLoading()
        listener(CvvInfoListener::class.java)?.onCvvInfo(response)
    }

    // ---------------------------------------------------------------- page view

    override fun attachView(view: PayPageDelegate?) {
        bindView(view)
        onAttach()
        bindViews(view)
        bindViewBinders(view)
    }

    /** bindViews under the name the result presenter binds its view binders by (after bindViews). */
    open fun bindViewBinders(pageDelegate: PayPageDelegate?) {}

    /** The page view, under the result presenter's name for it. */
    val pageDelegate: PayPageDelegate?
        get() = view

    /** Routes this page's steps (pages and handlers) with the pay entry and the current param. */
    val actionInterceptor2: ActionInterceptor2?
        get() = ActionInterceptor2(sessionId).also { it.setParam(cashierParam) }

    /** Takes a new param without starting anything. */
    fun updateCashierParam(param: CashierParam?) {
        cashierParam = param
        actionInterceptor?.setCashierParam(param)
    }

    /** The pay is over (a final status): the success info is asked for; its reply goes to SuccessListener. */
    open fun onPaymentFinished() {
        val request = GetSuccessInfoRequest()
        request.out_trade_id = getOutTradeId()
        request.scene_id = MarketingSceneFactory.obtainSceneId("cashier_pay_success_scene", CashierFacade.instance.initConfig.getCountry())
        showLoadingView()
        getSuccessInfo(request)
    }

    /** The page's title (the PayTitleView binder), its header and subtitle (the PayHeaderView binder). */
    fun applyTitle(title: String) {
        getViewBinders().filterIsInstance<PayTitleView>().firstOrNull()?.updateTitle(title)
    }

    fun applyHeader(header: String) {
        getViewBinders().filterIsInstance<PayHeaderView>().firstOrNull()?.showTitle(header)
    }

    fun applySubTitle(subTitle: String) {
        getViewBinders().filterIsInstance<PayHeaderView>().firstOrNull()?.showSubTitle(subTitle)
    }

    /** The page view is in: subclasses register their listeners here. */
    open fun onAttach() {}

    /** The page view is in (after onAttach): subclasses bind their view binders to its parts here. */
    open fun bindViews(c: PayPageDelegate?) {}

    /** The page view this presenter is bound to; null before attachView and after release. */
    fun getPageView(): PayPageDelegate? = view

    /** The view binders bound to this presenter, in the order they were bound. */
    fun getViewBinders(): List<Any> = PresenterUtils.getViewBinders(this)

    /** The bound view binders that take the pay info (each StatefulView gets it through onData). */
    fun getResponseBinders(): List<StatefulView<*>> = getViewBinders().filterIsInstance<StatefulView<*>>()

    @JvmName("actionInterceptorOfPage")
    fun getActionInterceptor(): ActionInterceptor? = actionInterceptor

    /** The context, lifecycle owner and view-model owner that actions of this page run with. */
    fun getHostContext(): Context = context

    fun getActionParams(): LifecycleOwner = lifecycleOwner

    fun getActionExtras(): ViewModelStoreOwner = viewModelStoreOwner

    /**
     * The page header's close ("header"): the page is left without a result (onExit); pages that
     * answer the close otherwise override it.
     */
    open fun onHeaderClick(id: String?) {
        onExit(null)
    }

    /** The user leaves the page (the url of the link that led out, if any). */
    open fun onExit(url: String?) {}

    /** The user agreed to the policy: the agreement (policy and version) goes to the server. */
    fun handlePolicyData(data: PolicyData) {
        val request = AgreePolicyRequest()
        request.out_trade_id = getOutTradeId()
        request.policy = data.policy
        request.version = data.version
        agreePolicy(request)
    }

    override fun showMessage(message: String?) {
        AppLogger.logInfo("GlobalCashierPayPresenter message: $message")
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun checkAvailable(view: StatefulView<out BaseCashierCallback>): Boolean = !released

    /** A behaviour report that fails is only logged; any other error goes to PresenterCallback. */
    override fun onRequestError(api: API, error: CashierError) {
        if (api == API.PAY_EXCEPTION) {
            AppLogger.logError("GlobalCashierPayPresenter report failed: ${error.code}")
            return
        }
        hideLoading()
        if (api == API.GET_PAY_INFO || api == API.CHANGE_PAY_INFO) {
            onPayMethodError(error.message)
        }
        listener(PresenterCallback::class.java)?.onError(error, api)
    }

    // ---------------------------------------------------------------- transport

    private fun showLoadingView() {
        if (cashierParam?.showLoading == false) return
        listener(LoadingView::class.java)?.showLoading(false)
    }

    private fun hideLoading() {
        listener(LoadingView::class.java)?.dismissLoading()
    }

    /** Hands a request to the cashier network by its API; the reply comes to its on...Response. */
    private fun sendRequest(api: API, request: Any) {
        AppLogger.logInfo("GlobalCashierPayPresenter send $api ${request.javaClass.simpleName}")
        if (released) return
        when (api) {
            API.GET_PAY_INFO -> getPayInfo(request as GetPayInfoRequest)
            API.CHANGE_PAY_INFO -> changePayInfo(request as ChangePayInfoRequest, false)
            API.GET_PAY_STATUS -> getPayStatus(request as GetPayStatusRequest)
            API.PRE_PAY -> prePay(request as PrepayRequest)
            API.PAY_EXCEPTION -> payBehavior(request as PayBehaviorRequest)
            API.REFUND_TO_BALANCE_WINDOW -> refundToBalance(request as RefundToBalanceWindowRequest)
            API.SET_REFUND_TO_BALANCE -> setRefundOrder(request as RefundSetOrderRequest)
            else -> AppLogger.logError("GlobalCashierPayPresenter no request for $api")
        }
    }

    private fun sendThreeDsRequest(request: PaymentThreeDSDetailsRequest) {
        AppLogger.logInfo("GlobalCashierPayPresenter send 3DS details ${request.reference}")
        if (released) return
        paymentThreeDSDetails(request)
    }
}
