/*
 * Drives a synchronous cashier payment and turns each network, 3DS, multi-verify and risk-control
 * outcome into a CPayResult for the caller's PayResultCallback. onInit shares the ActionNameVM,
 * registers this class, the loading processor, the status processor and the pay-on-pay-info
 * listener (the loaded pay info is prepaid) as listeners, and then starts loading. Prepay
 * responses keep the OrderInfo so that later tracking can report its payScene. Each outcome
 * handler builds a result through CPayResultFactory, tracks it under the pending action name, and
 * sends it. The 3DS paths also stop routing loading events to the loading processor.
 */
package com.didi.global.fintech.cashier.core.presenter.sync

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter
import com.didi.global.fintech.cashier.core.presenter.GlobalCashierPayPresenter
import com.didi.global.fintech.cashier.core.processor.PaySyncLoadingProcessor
import com.didi.global.fintech.cashier.core.processor.PayStatusProcessor2
import com.didi.global.fintech.cashier.core.vm.ActionNameVM
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.request.PrepayRequest
import com.didi.global.fintech.cashier.model.net.response.GlobalCashierAdyen3DSModel
import com.didi.global.fintech.cashier.model.net.response.OrderInfo
import com.didi.global.fintech.cashier.model.net.response.PrepayResponse
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import global.didi.pay.threeds.ThreeDSFactory.ThreeDSModel
import global.didi.pay.threeds.network.model.ThreedsError
import logging2.AppLogger
import cashier.track.CashierTracker
import app.cashier.result.CPayResultFactory
import threeds.ThreeDSData
import cashier.callback.PresenterCallback
import cashier.callback.CashierErrorListener
import cashier.callback.LoadingView
import cashier.callback.PayStatusListener
import cashier.callback.PayInfoListener
import cashier.view.PayPresenterBase
import cashier.view.ThreeDsVerifyCallback
import cashier.view.ThreeDsCallback

//同步支付入口页面管理类
class CashierSyncPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    scene: String?,
    uiCallback: PayResultCallback
) : GlobalCashierPayPresenter(context, lifecycleOwner, viewModelStoreOwner, scene, null),
    PayPresenterBase,
    ThreeDsVerifyCallback,
    ThreeDsCallback,
    PresenterCallback,
    CashierErrorListener {

    /**
     * Sink for every result this presenter produces; each outcome handler sends one result here.
     */
    private var callback: PayResultCallback = uiCallback
    /**
     * Registered as the LoadingView in onInit; the 3DS error paths close it through
     * dismissLoading.
     */
    private val loadingProcessor = PaySyncLoadingProcessor(context, lifecycleOwner)
    /**
     * Starts true and is cleared once a Cybs 3DS v2 result is submitted.
     */
    private var cybsPending = true

    /**
     * Built from the callback when the presenter is constructed, and registered as the
     * PayStatusListener in onInit.
     */
    private val callbackProcessor = PayStatusProcessor2(callback)

    private var actionVm: ActionNameVM? = null

    /**
     * Stays null until the first prepay response, so tracking before then reports a null pay
     * scene.
     */
    private var orderInfo: OrderInfo? = null

    override fun onPresent(config: DialogInfo, api: IGlobalCashierNetPresenter.API) {
    }

    override fun onPrepayResponse(response: PrepayResponse) {
        // The response is saved and its order info kept before super runs, so any handler that
        // super triggers can already see them.
        savePrepayResponse(response)
        orderInfo = response.orderInfo
        super.onPrepayResponse(response)
    }

    private fun dismissLoading() {
        loadingProcessor.dismissLoading()
    }

    override fun onInit() {
        super.onInit()
        // ViewModelProvider returns the same ActionNameVM for a given store owner, so the pending
        // action name set by other code on that owner can be read here. Before onInit, actionVm is
        // null and the handlers fall back to an empty action name.
        actionVm = ViewModelProvider(getStoreOwner()).get(ActionNameVM::class.java)
        registerListener(this, PresenterCallback::class.java)
        registerListener(this, CashierErrorListener::class.java)
        registerListener(loadingProcessor, LoadingView::class.java)
        registerListener(callbackProcessor, PayStatusListener::class.java)
        registerListener(payOnPayInfo, PayInfoListener::class.java)
        // Listeners are registered before loadData(null), so the results of the initial load reach
        // them.
        loadData(null)
    }

    override fun onRetry() {
    }

    override fun onCancel() {
        // Several supertypes supply onCancel, so the call names CashierErrorListener's
        // implementation explicitly.
        super<CashierErrorListener>.onCancel()
    }

    override fun onError(error: CashierError, api: IGlobalCashierNetPresenter.API) {
        val payResult: CPayResult
        // Error 1000 becomes a pending-order result. Any other error takes its status, code,
        // message and service code from failedDetail; for example, a null failedDetail passes
        // CPayStatus.fromString(null) and null for every field.
        if (error == CashierError.getError1000()) {
            payResult = CPayResultFactory.pendingOrder(CashierFacade.getInstance().getApplication())
        } else {
            val detail = error.failedDetail
            payResult = CPayResultFactory.buildResult(
                CashierFacade.getInstance().getApplication(),
                CPayStatus.fromCode(detail?.payStatus),
                detail?.failedInfo?.system,
                detail?.failedInfo?.code,
                detail?.failedInfo?.message,
                detail?.failedInfo?.customerServiceCode
            )
        }
        // Only prepay failures are tracked, and the pending 1000 case is left out. Failures from
        // other APIs are only sent to the callback.
        if (api == IGlobalCashierNetPresenter.API.PRE_PAY && error != CashierError.getError1000()) {
            val actionName = actionVm?.consumePendingActionName() ?: ""
            trackPayResult(actionName, "failed", "call_cashier", payResult)
            trackPrepayError(error.code)
        }
        callback.onPayResult(payResult)
    }

    override fun onThreedsError(error: CashierError, model: ThreedsErrorModel?) {
        //关闭loading
        dismissLoading()
        trackSystemError(2, orderInfo?.payScene)
        // A null model gives an unknown-error result with null code and detail, and the result is
        // still sent.
        val payResult = CPayResultFactory.unknownErrorResult(model?.errCode, model?.errDetail)
        // The pay result is tracked only when the 3DS request returned an error model.
        if (model != null) {
            val keyName = actionVm?.consumePendingActionName() ?: ""
            trackPayResult(keyName, "failed", "call_cashier", payResult)
        }
        callback.onPayResult(payResult)
        // Runs after the result is sent, so later loading events no longer reach the loading
        // processor.
        unregisterListener(LoadingView::class.java)
    }

    override fun showThreeDsModel(data: GlobalCashierAdyen3DSModel) {
        AppLogger.logInfo("GlobalCashierPreAuthSyncPresenter onAdyenThreeDSSuccess")
        startAdyenThreeDS(data)
    }

    override fun submitThreeDsV2(data: PrepayRequest.ThreeDSV2, orderId: String?, threedsId: String?) {
        AppLogger.logInfo("GlobalCashierPreAuthSyncPresenter onCybsThreeDSSuccess")
        unregisterListener(LoadingView::class.java)
        // No result is sent here: the second prepay's reply (its pay status or its error) sends
        // it. Failure type 3 and the second-prepay event are tracked once the request is out.
        cybsPending = false
        prepayWithThreeDS(data, orderId, threedsId)
        trackSystemError(3, orderInfo?.payScene)
        trackSyncSecondPrepayResult(orderInfo?.payScene)
    }

    override fun onThreeDsError(model: ThreedsErrorModel?, type: String) {
        AppLogger.logError("GlobalCashierSyncPresenter onThreeDSFailed: $model $type")
        trackSystemError(2, orderInfo?.payScene)
        //关闭loading
        dismissLoading()
        val payResult = CPayResultFactory.unknownErrorResult(model?.errCode, model?.errDetail)
        val keyName = actionVm?.consumePendingActionName() ?: ""
        // Tracked with the reason "3ds_verify", which separates verification failures from request
        // failures ("call_cashier") and cancels ("user_cancel").
        trackPayResult(keyName, "failed", "3ds_verify", payResult)
        callback.onPayResult(payResult)
        unregisterListener(LoadingView::class.java)
    }

    override fun onThreeDSCancel(
        error: ThreedsError,
        model: ThreeDSModel
    ) {
        AppLogger.logError("GlobalCashierSyncPresenter onThreeDSCancel: $error ${model.name}")
        trackSystemError(1, orderInfo?.payScene)
        // A cancel keeps the 3DS error's code and detail but builds a cancel result rather than an
        // unknown-error one.
        val cPayResult = CPayResultFactory.cancelResult(error.errCode, error.errDetail)
        var keyName = actionVm?.consumePendingActionName() ?: ""
        trackPayResult(keyName, "failed", "user_cancel", cPayResult)
        callback.onPayResult(cPayResult)
        unregisterListener(LoadingView::class.java)
    }

    //多显 完成
    override fun onMultiVerifyStart(multiVerifyResultData: ThreeDSData) {
        // The internal multi-verify start runs first. The callback gets success only when a Cybs
        // response exists; otherwise only an exception is tracked and nothing is sent.
        onMultiVerifyStartInternal(multiVerifyResultData)
        if (multiVerifyResultData.cybsResponse != null) {
            callback.onPayResult(CPayResultFactory.successResult())
        } else {
            CashierTracker.trackException(
                "scene_trip",
                "cybsRespData = null"
            )
        }
    }

    //多显 失败
    override fun onMultiVerifyFail(model: ThreedsErrorModel?, type: String) {
        // A multi-verify failure reuses the 3DS error path, including the loading dismissal and
        // failure type 2.
        onThreeDsError(model, type)
    }

    //多显 取消
    override fun onMultiVerifyCybsCancel(error: ThreedsError, model: ThreeDSModel) {
        onThreeDSCancel(error, model)
    }

    //多显 Cvv取消
    override fun onMultiVerifyCvvCancel(error: ThreedsError) {
        // A CVV cancel carries no 3DS model, so ThreeDSModel.NULL is passed to the shared cancel
        // path, which tracks failure type 1.
        onThreeDSCancel(error, ThreeDSModel.NULL)
    }

    //多显 ato校验
    override fun onMultiVerifyRiskControlFail(code: Int, message: String?) {
        // A risk-control (ato) failure builds a fail-method result from the cashier context and
        // tracks it under the reason "ato".
        var failMethod = CPayResultFactory.failMethod(getCashierContext())
        val keyName = actionVm?.consumePendingActionName() ?: ""
        trackPayResult(keyName, "failed", "ato", failMethod)
        callback.onPayResult(failMethod)
    }

    //多显 ato取消
    override fun onMultiVerifyRiskControlCancel(type: String) {
        // The cancel type string is passed into the result and tracked as "user_cancel".
        var cancelVerificationResult = CPayResultFactory.cancelVerification(getCashierContext(), type)
        val keyName = actionVm?.consumePendingActionName() ?: ""
        trackPayResult(keyName, "failed", "user_cancel", cancelVerificationResult)
        callback.onPayResult(cancelVerificationResult)
    }

    private fun trackPrepayError(code: Int) {
        // Records the prepay error popup with the order's out trade id and the numeric error code.
        CashierTracker.trackEvent(EVENT_ERROR_POPUP, mutableMapOf<String, Any?>().apply {
            put("out_trade_id", getOutTradeId())
            put("error_code", code)
        })
    }

    /**
     * Across this class, failure_type is 1 for a user cancel, 2 for a 3DS request or verification
     * error, and 3 when the second prepay with 3DS data is submitted.
     */
    private fun trackSystemError(failureType: Int, payScene: String?) {
        CashierTracker.trackEvent(
            "fin_3ds_failure_st",
            mutableMapOf<String, Any?>("failure_type" to failureType, "pay_scene" to payScene)
        )
    }

    private fun trackSyncSecondPrepayResult(payScene: String?) {
        // Sent only from submitThreeDsV2, together with failure type 3.
        CashierTracker.trackEvent(
            "fin_3ds_2nd_prepay_st", mutableMapOf<String, Any?>(
                "pay_scene" to payScene
            )
        )
    }

    companion object {
        private const val EVENT_ERROR_POPUP = "ibt_checkout_network_error_popup_en"
    }
}
