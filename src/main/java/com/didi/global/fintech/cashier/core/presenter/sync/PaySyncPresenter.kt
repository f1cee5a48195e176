/*
 * Reports payment progress as CashierState status codes to an optional uiCallback rather than as
 * pay results. It registers itself as PresenterCallback, a PaySyncLoadingProcessor as
 * LoadingView and the pay-on-pay-info listener (the loaded pay info is prepaid). It then seeds defaultPayMethodList from the default_payment cache, refreshes pay
 * methods and observes PixBankStore, whose result becomes the status directly. Prepay responses go
 * to actionInterceptor, whose dialog-dismiss hook reports status 3, as do presents, errors and
 * retries.
 */
package com.didi.global.fintech.cashier.core.presenter.sync

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cashier.callback.LoadingView
import cashier.callback.PayInfoListener
import cashier.callback.PresenterCallback
import com.didi.global.fintech.cashier.core.CashierResultCallback
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter.API
import com.didi.global.fintech.cashier.core.presenter.GlobalCashierPayPresenter
import com.didi.global.fintech.cashier.core.processor.PaySyncLoadingProcessor
import com.didi.global.fintech.cashier.core.vm.PixBankStore
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.response.PrepayResponse
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.user.model.GPayMethodItemV2
import state.CashierState
import cashier.view.PayPresenterBase

/**
 * uiCallback defaults to null, and every notification uses a safe call, so a presenter without one
 * still runs but reports nothing.
 */
class PaySyncPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    payScene: String?,
    private var uiCallback: CashierResultCallback? = null
) : GlobalCashierPayPresenter(context, lifecycleOwner, viewModelStoreOwner, payScene, null),
    PayPresenterBase, PresenterCallback {

    private val loadingProcessor: PaySyncLoadingProcessor = PaySyncLoadingProcessor(context, lifecycleOwner)

    private fun dismissLoading(message: String?) {
        loadingProcessor.dismissLoading()
    }

    /**
     * Connects the interceptor's dialog-dismiss hook to status 3, the same status that onPresent,
     * onError and onRetry send.
     */
    private fun notifyStatus3(desc: String?) {
        uiCallback?.onResult(CashierState().apply { this.status = 3 })
    }

    private fun observeVmSubscribe() {
        PixBankStore.resultLiveData.observe(lifecycleOwner, EventObserver { data ->
            handleVmSubscribe(data)
        })
    }

    /**
     * Passes data.result through unchanged as the status; data.type is only logged.
     */
    private fun handleVmSubscribe(data: PixBankStore.PixResult) {
        Log.i("Orvane", "vmSubscribe: ${data.type}  ${data.result}")
        uiCallback?.onResult(CashierState().apply { this.status = data.result })
    }

    override fun onPresent(config: DialogInfo, api: API) {
        uiCallback?.onResult(CashierState().apply { this.status = 3 })
    }

    override fun onError(error: CashierError, api: API) {
        uiCallback?.onResult(CashierState().apply { this.status = 3 })
    }

    override fun registerListeners() {
        super.registerListeners()
        registerCallback(this, PresenterCallback::class.java)
        registerCallback(loadingProcessor, LoadingView::class.java)
        registerCallback(payOnPayInfo, PayInfoListener::class.java)
        // A missing cache entry leaves defaultPayMethodList as it is; each call of
        // registerListeners appends the cached list again.
        val cachePayments = getCache("default_payment") as List<GPayMethodItemV2>?
        if (cachePayments != null) {
            defaultPayMethodList.addAll(cachePayments)
        }
        refreshPayMethods(null)
        observeVmSubscribe()
    }

    /**
     * Does not call super.onPrepayResponse, so the next step is left to actionInterceptor. When
     * actionInterceptor is null, nothing runs after handlePrepayResponse.
     */
    override fun onPrepayResponse(response: PrepayResponse) {
        handlePrepayResponse(response)
        actionInterceptor?.intercept(context, lifecycleOwner, viewModelStoreOwner, response.nextStep,
            {
                dismissLoading(it)
            }, {
                notifyStatus3(it)
            })
    }

    override fun onRetry() {
        uiCallback?.onResult(CashierState().apply { this.status = 3 })
    }

    /**
     * Status 2 is sent only from here, after the base handling.
     */
    override fun onPayMethodError(errMsg: String?) {
        super.onPayMethodError(errMsg)
        uiCallback?.onResult(CashierState().apply { this.status = 2 })
    }
}
