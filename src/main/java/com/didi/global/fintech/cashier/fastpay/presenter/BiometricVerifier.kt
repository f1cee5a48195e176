/*
 * Base of the fast-pay settings presenter. It sends the settings requests (info, on/off switch,
 * pay limit, quiz) through FastPayNetPresenter and hands each reply to the processor registered
 * for IFastPaySettingProcessor. It keeps the attached page view, the data subscribers (the view
 * binders among them), the page's FastPayParam, the switch status as last reported or changed,
 * and the interceptor that runs cashier actions for the page.
 */
package com.didi.global.fintech.cashier.fastpay.presenter

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cashier.callback2.BaseCashierCallback
import app.mvp.PresenterBinder
import callback.CashierViewDataCallback
import cashier.callback.CashierCallback
import cashier.view.PayPageDelegate
import cashier.view.StatefulView
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor
import com.didi.global.fintech.cashier.fastpay.api.IFastPaySettingProcessor
import com.didi.global.fintech.cashier.fastpay.consts.FastPayStatus
import com.didi.global.fintech.cashier.fastpay.contract.IFastPayNetPresenter.API
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPayStatusRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPaySubmitQuizRequest
import com.didi.global.fintech.cashier.model.net.response.fastpay.ChangePayLimitResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.ChangePayOrderResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayOrderResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPaySubmitQuizResponse
import com.didi.global.fintech.cashier.user.model.FastPayParam
import fastpay.contract.FastPayDataCallback
import fastpay.contract.FastPayPageView

abstract class BiometricVerifier<T>(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner
) : FastPayNetPresenter(context), FastPayPageView<T>, CashierViewDataCallback {

    /** The page's host, the owner of its lifecycle and of its view models, as cashier actions need them. */
    val activity: Context = context
    val handleRes: LifecycleOwner = lifecycleOwner
    val payConfig: ViewModelStoreOwner = viewModelStoreOwner

    /** Runs the cashier actions of the page (open a URL, ...). */
    var cashierInteractor: ActionInterceptor? = ActionInterceptor()

    private var pageView: PayPageDelegate? = null

    /** Everyone subscribed to the page data, in order of subscription. */
    val dataCallbacks = mutableListOf<FastPayDataCallback<T, out BaseCashierCallback>>()

    /** The view binders among the subscribers. */
    val viewBinders: List<FastPayDataCallback<T, out BaseCashierCallback>>
        get() = dataCallbacks.filter { it is PresenterBinder<*, *, *> }

    private val processors = mutableMapOf<Class<*>, CashierCallback>()

    var payParam: FastPayParam? = null
        private set

    /** The switch status: from the latest info reply, then from each switch that succeeds. */
    var fastPayStatus: FastPayStatus = FastPayStatus.UNKNOWN
        private set

    /** Set once a switch request has turned fast pay on. */
    var isOpenSuccess: Boolean = false
        private set

    /** The status the pending switch request asks for, applied when it succeeds. */
    private var requestedStatus: FastPayStatus? = null

    @JvmName("getPageView")
    fun getView(): PayPageDelegate? = pageView

    override fun attachView(view: PayPageDelegate?) {
        pageView = view
    }

    override fun detachView() {
    }

    override fun release() {
        dataCallbacks.clear()
        processors.clear()
        pageView = null
    }

    fun <P : CashierCallback> registerProcessor(processor: P, type: Class<in P>) {
        processors[type] = processor
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <P : CashierCallback> getProcessor(type: Class<P>): P? = processors[type] as P?

    override fun subscribe(callback: FastPayDataCallback<T, out BaseCashierCallback>): Boolean {
        if (dataCallbacks.contains(callback)) return false
        return dataCallbacks.add(callback)
    }

    override fun onFastPayParamChanged(param: FastPayParam?) {
        this.payParam = param
    }

    fun getFastPayInfo(request: FastPayInfoRequest) {
        queryFastPayInfo(request)
    }

    fun switchFastPay(request: FastPayStatusRequest) {
        requestedStatus = FastPayStatus.fromSwitchStatus(request.pilot_switch)
        queryFastPayStatus(request)
    }

    fun submitFastPayInfo(request: FastPaySubmitQuizRequest) {
        submitQuiz(request)
    }

    override fun onFastPayInfoResponse(response: FastPayInfoResponse) {
        fastPayStatus = FastPayStatus.fromSwitchStatus(response.switchStatus)
        getProcessor(IFastPaySettingProcessor::class.java)?.onFastPayInfo(response)
    }

    override fun onFastPayStatusResponse(response: FastPayStatusResponse) {
        requestedStatus?.let { fastPayStatus = it }
        requestedStatus = null
        if (fastPayStatus == FastPayStatus.ON) {
            isOpenSuccess = true
        }
        getProcessor(IFastPaySettingProcessor::class.java)?.onFastPayStatus(response)
    }

    override fun onChangePayLimitResponse(response: ChangePayLimitResponse) {
        getProcessor(IFastPaySettingProcessor::class.java)?.onChangePayLimitResult(response)
    }

    /** A settings page sends neither order request; their replies change nothing here. */
    override fun onChangePayOrderResponse(response: ChangePayOrderResponse) {
    }

    override fun onFastPayOrderResponse(response: FastPayOrderResponse) {
    }

    /** The quiz is answered; the page reads the new state with the next info request. */
    override fun onSubmitQuizResponse(response: FastPaySubmitQuizResponse) {
    }

    override fun onRequestError(api: API, error: CashierError) {
        if (api == API.ON_OR_OFF) {
            requestedStatus = null
        }
        hideProgress()
        showMessage(error.message.ifEmpty { error.title })
    }

    override fun showMessage(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun hideProgress() {
    }

    override fun checkAvailable(view: StatefulView<out BaseCashierCallback>): Boolean = pageView != null
}
