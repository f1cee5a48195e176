/*
 * Drives a synchronous cashier payment and turns every outcome into one CPayResult delivered to
 * uiCallback. The processors built at construction wrap uiCallback, and some of them add a
 * behaviour report first. registerListeners then hands each processor to registerCallback under
 * its listener type. onPayParamsLoaded fills payMethodList and creates loadingView, and
 * loadingView is registered only if that has already happened by the time registerListeners runs.
 * The 3DS, multi-verify and share callbacks either pass their data to the inherited handle methods
 * or build a cancel, fail or unknown-error result; only the 3DS error and cancel paths dismiss
 * loading first.
 */
package com.didi.global.fintech.cashier.core.presenter.sync

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import cashier.callback.CashierErrorListener
import cashier.callback.LoadingView
import cashier.callback.PayStatusListener
import cashier.callback.PrepayListener
import cashier.callback.PresenterCallback
import cashier.callback.SofiPayListener
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.core.presenter.GlobalCashierPayPresenter
import com.didi.global.fintech.cashier.core.processor.ErrorResultProcessor
import com.didi.global.fintech.cashier.core.processor.PayStatusProcessor
import com.didi.global.fintech.cashier.core.processor.PrepayProcessor
import com.didi.global.fintech.cashier.core.processor.SofiPayResultCallback
import com.didi.global.fintech.cashier.core.processor.SofiPayResultProcessor
import com.didi.global.fintech.cashier.core.processor.ThreedsResultProcessor
import com.didi.global.fintech.cashier.core.vm.ActionNameVM
import com.didi.global.fintech.cashier.core.vm.PixCodeVM
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.global.fintech.cashier.model.net.request.PrepayRequest
import com.didi.global.fintech.cashier.model.net.response.GlobalCashierAdyen3DSModel
import com.didi.global.fintech.cashier.model.net.response.PrepayResponse
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel
import com.didi.global.fintech.cashier.user.model.CashierParam
import app.cashier.PaySyncProcessorFactory
import global.didi.pay.threeds.ThreeDSFactory.ThreeDSModel
import global.didi.pay.threeds.network.model.ThreedsError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.cashier3.PaymentMapper
import viewmodel.PixCodeVMProvider
import app.payment.report.PaymentBehaviorReporter
import app.cashier.result.CPayResultFactory
import app.cashier.strategy.PayStatusPollStrategy
import threeds.ThreeDSData
import cashier.view.PayPresenterBase
import cashier.view.ShareCallback
import cashier.view.ThreeDsCallback
import cashier.view.ThreeDsVerifyCallback

/**
 * Passes null as the base class's last constructor argument and routes results through uiCallback
 * instead, which every processor below captures at construction.
 */
class GlobalCashierPaySyncPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    payScene: String?,
    private var uiCallback: PayResultCallback
) : GlobalCashierPayPresenter(context, lifecycleOwner, viewModelStoreOwner, payScene, null),
    PayPresenterBase,
    ThreeDsCallback,
    ShareCallback,
    ThreeDsVerifyCallback {

    /**
     * Stays null until onPayParamsLoaded creates it, so dismissLoading does nothing before then.
     */
    private var loadingView: LoadingView? = null

    /**
     * Set in registerListeners; before that, every consumePendingActionName fallback yields an
     * empty action name.
     */
    private var actionNameVm: ActionNameVM? = null

    /**
     * Stays null unless context is a FragmentActivity, and then both pix result subscriptions in
     * registerListeners do nothing.
     */
    private var pixCodeVm: PixCodeVM? = null

    private val errorResultProcessor: ErrorResultProcessor = ErrorResultProcessor(
        uiCallback,
        object : PaymentBehaviorReporter {
            override fun reqPaymentBehaviorMonitoring(payResult: CPayResult, actionName: String?, type: String) {
                // Prefers the action name passed in; only when that is null does it consume the
                // pending name from actionNameVm, falling back to an empty string.
                reportResult(actionName ?: (actionNameVm?.consumePendingActionName() ?: ""), "failed", type, payResult)
            }
        }
    )

    /**
     * Wraps uiCallback so one error code is reported with type due_time and an empty action name;
     * every result, including that one, still reaches uiCallback.
     */
    private val payStatusProcessor: PayStatusProcessor = PayStatusProcessor(
        object : PayResultCallback {
            override fun onPayResult(payResult: CPayResult) {
                // the payment ran out of time: report it before passing the result on
                if (payResult.errCode == -10605) {
                    reportResult("", "failed", "due_time", payResult)
                }
                uiCallback.onPayResult(payResult)
            }
        }
    )

    /**
     * Both forward straight to uiCallback and add no behaviour report.
     */
    private val threedsResultProcessor: ThreedsResultProcessor = ThreedsResultProcessor(uiCallback)

    private val prepayProcessor: PrepayProcessor = PrepayProcessor(uiCallback)

    private val sofiPayResultProcessor: SofiPayResultProcessor = SofiPayResultProcessor(
        object : SofiPayResultCallback {
            // A failure here does not end the payment: it starts a status poll through
            // dispatchPollStrategy, and this branch sends nothing to uiCallback.
            override fun onFailure() {
                dispatchPollStrategy(
                    PayStatusPollStrategy(
                        action = PayStatusPollStrategy.statusAction
                    )
                )
            }

            override fun onResult(payResult: CPayResult) {
                // Results with errCode -10700 are reported as a failed user_cancel and consume the
                // pending action name; every result is then forwarded, whatever its code.
                if (payResult.errCode == -10700) {
                    reportResult(actionNameVm?.consumePendingActionName() ?: "", "failed", "user_cancel", payResult)
                }
                uiCallback.onPayResult(payResult)
            }
        },
        lifecycleOwner,
        viewModelStoreOwner
    )

    /**
     * Only logs and hands the 3DS model to the inherited handler; no result is sent from here.
     */
    override fun showThreeDsModel(data: GlobalCashierAdyen3DSModel) {
        AppLogger.logError("GlobalCashierPaySyncPresenter onAdyenThreeDSSuccess")
        handleAdyenThreeDs(data)
    }

    override fun submitThreeDsV2(data: PrepayRequest.ThreeDSV2, mdOrder: String?, mdPareq: String?) {
        AppLogger.logError("GlobalCashierPaySyncPresenter onCybsThreeDSSuccess")
        handleCybsThreeDs(data, mdOrder, mdPareq)
    }

    fun dismissLoading() {
        loadingView?.dismissLoading()
    }

    override fun onMultiVerifyStart(multiVerifyResultData: ThreeDSData) {
        handleMultiVerifyResult(multiVerifyResultData)
    }

    /**
     * Dismisses loading before reporting, so the indicator does not outlive the payment. A null
     * model gives an unknown-error result with null code and detail.
     */
    override fun onThreeDsError(model: ThreedsErrorModel?, type: String) {
        AppLogger.logError("GlobalCashierPaySyncPresenter onThreeDSFailed: $model $type")
        dismissLoading()
        uiCallback.onPayResult(CPayResultFactory.unknownErrorResult(model?.errCode, model?.errDetail))
    }

    /**
     * Calls super first, then appends one mapped payment per pay method. Because each call
     * appends, loading params twice lists every method twice. A null param adds nothing and still
     * creates loadingView with a null showLoading flag.
     */
    override fun onPayParamsLoaded(param: CashierParam?) {
        super.onPayParamsLoaded(param)
        param?.payMethods?.forEach {
            payMethodList.add(PaymentMapper.toPayment(it))
        }
        loadingView = PaySyncProcessorFactory.create(context, lifecycleOwner, param?.showLoading)
    }

    /**
     * Shares the 3DS error path, so it also dismisses loading and yields an unknown-error result.
     */
    override fun onMultiVerifyFail(model: ThreedsErrorModel?, type: String) {
        onThreeDsError(model, type)
    }

    /**
     * Subscribes to pixCodeVm both as LiveData wrapped in EventObserver and as a flow collected in
     * lifecycleScope, and both forward every result to uiCallback. The coroutine is launched even
     * when pixCodeVm is null; the safe call then skips collect, and the coroutine ends at once.
     */
    override fun registerListeners() {
        super.registerListeners()
        actionNameVm = ViewModelProvider(viewModelStoreOwner).get(ActionNameVM::class.java)
        if (context is FragmentActivity) {
            pixCodeVm = PixCodeVMProvider.getPixCodeVM(context as FragmentActivity)
        }
        if (pixCodeVm != null) {
            pixCodeVm?.getPayResultLiveData()?.observe(lifecycleOwner, EventObserver {
                uiCallback.onPayResult(it)
            })
        }
        lifecycleOwner.lifecycleScope.launch {
            pixCodeVm?.payResultEventsFlow?.collect(object : FlowCollector<CPayResult> {
                override suspend fun emit(value: CPayResult) {
                    uiCallback.onPayResult(value)
                }
            })
        }
        // Registered only if onPayParamsLoaded ran earlier; otherwise this presenter registers no
        // LoadingView.
        loadingView?.let {
            registerCallback(it, LoadingView::class.java)
        }
        // Each processor is paired with the listener type it is registered for.
        registerCallback(errorResultProcessor, PresenterCallback::class.java)
        registerCallback(threedsResultProcessor, CashierErrorListener::class.java)
        registerCallback(payStatusProcessor, PayStatusListener::class.java)
        registerCallback(prepayProcessor, PrepayListener::class.java)
        registerCallback(sofiPayResultProcessor, SofiPayListener::class.java)
    }

    /**
     * A status of exactly cancel gives a simple cancel result; any other status, including an
     * empty one, gives a simple failure. desc is only logged.
     */
    override fun onShareSuccess(status: String, desc: String) {
        AppLogger.logError("SodaPaySyncPresenter onPasswordFailed: $status $desc")
        val result = if ("cancel" == status) CPayResultFactory.cancelSimple() else CPayResultFactory.failSimple()
        uiCallback.onPayResult(result)
    }

    /**
     * Passes ThreeDSModel.NULL because this path has no model, and the shared cancel path then
     * dismisses loading.
     */
    override fun onMultiVerifyCvvCancel(error: ThreedsError) {
        onThreeDSCancel(error, ThreeDSModel.NULL)
    }

    override fun onMultiVerifyCybsCancel(error: ThreedsError, model: ThreeDSModel) {
        onThreeDSCancel(error, model)
    }

    /**
     * Unlike the 3DS cancel paths, the risk-control paths report to behaviour monitoring
     * (user_cancel here, ato below) and do not dismiss loading.
     */
    override fun onMultiVerifyRiskControlCancel(type: String) {
        val result = CPayResultFactory.cancelVerification(context, type)
        reportResult(actionNameVm?.consumePendingActionName() ?: "", "failed", "user_cancel", result)
        uiCallback.onPayResult(result)
    }

    override fun onMultiVerifyRiskControlFail(errNo: Int, errMsg: String?) {
        val result = CPayResultFactory.failMethod(context)
        reportResult(actionNameVm?.consumePendingActionName() ?: "", "failed", "ato", result)
        uiCallback.onPayResult(result)
    }

    override fun onThreeDSCancel(error: ThreedsError, model: ThreeDSModel) {
        AppLogger.logError("GlobalCashierPaySyncPresenter onThreeDSCancel: $error ${model.name}")
        dismissLoading()
        uiCallback.onPayResult(CPayResultFactory.cancelResult(error.errCode, error.errDetail))
    }

    /**
     * Hands the token on to handlePasswordSuccess.
     */
    override fun onShareFail(token: String) {
        AppLogger.logError("GlobalCashierPaySyncPresenter onPasswordSuccess")
        handlePasswordSuccess(token)
    }

    /**
     * Runs the local handling before super.onPrepayResponse, so it sees the response first.
     */
    override fun onPrepayResponse(response: PrepayResponse) {
        handlePrepayResponse(response)
        super.onPrepayResponse(response)
    }
}
