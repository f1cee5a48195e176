/*
 * Settles a payment's final state and reports it through callBack. registerListeners restores the
 * cached default payment methods, sets pay type 1 and queries the pay status. A status response
 * reports status 1 at once. A polled failure or a network error instead shows a center dialog and
 * reports status 3 with a result_toast only when the user acts on it. A failed share pays again
 * with the returned token, and prepay responses are stored before the base class handles them.
 */
package com.didi.global.fintech.cashier.core.presenter.sync

import com.didiglobal.fintech.incode.toJson

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter
import com.didi.global.fintech.cashier.core.presenter.GlobalCashierPayPresenter
import com.didi.global.fintech.cashier.core.processor.PaySyncLoadingProcessor
import com.didi.global.fintech.cashier.core.CashierResultCallback
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.PrepayResponse
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierDialogFactory
import com.didi.global.fintech.cashier.ui.dialog.ActionListener
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo

import cashier.track.CashierTracker
import track.CashierErrorTracker

import cashier.view.PayPresenterBase
import cashier.view.ShareCallback

import cashier.callback.PayStatusListener
import cashier.callback.PresenterCallback
import cashier.callback.LoadingView

import state.CashierState

internal class PayResultPresenter(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        source: String?,
        val callBack: CashierResultCallback) : GlobalCashierPayPresenter(context,
        lifecycleOwner,
        viewModelStoreOwner,
        source,
        null), PayPresenterBase, ShareCallback, PayStatusListener, PresenterCallback {

    /**
     * This processor is registered as the LoadingView, and onPayStatus dismisses it.
     */
    private val loadingProcessor = PaySyncLoadingProcessor(context, lifecycleOwner)

    /**
     * Every response delivered here is reported as status 1; its contents are not inspected.
     */
    override fun onPayStatus(response: PayStatusResponse) {
        loadingProcessor.dismissLoading()

        val result = CashierState().also {
            it.setStatus(1)
        }
        callBack.onResult(result)
    }

    override fun onRetry() {
    }

    override fun onPresent(config: DialogInfo, api: IGlobalCashierNetPresenter.API) {
    }

    override fun onError(error: CashierError, api: IGlobalCashierNetPresenter.API) {
        RuntimeException().printStackTrace()
        //show error dialog
        GlobalCashierDialogFactory.createDialog(getContext(),
                GlobalCashierDialogFactory.TYPE.CENTER,
                DialogInfo.duplicate(DialogInfo.networkExceptionDialog()).apply {
                    // The duplicated network template keeps its own text unless the error has a
                    // non-empty message. In that case both message and title are replaced.
                    if (error.message.isNotEmpty()) {
                        message = error.message
                        title = error.title
                    }
                },
                object : ActionListener {
                    override fun onAction() {

                        // The result is delivered only when the dialog action fires, and it
                        // carries the error message as result_toast.
                        val result = CashierState().also {
                            it.setStatus(3)
                            it.putExtra("result_toast", error.message)
                        }
                        callBack.onResult(result)

                    }
                }
        )
        // The error code is tracked when the dialog is created, before the user responds.
        CashierErrorTracker.trackErrorCode(error.code.toString())
    }

    override fun onPayStatusPolled(response: PayStatusResponse) {

        // The failure dialog uses the system-exception template with failedInfo's title and
        // message. A null failedInfo passes nulls to both setters.
        GlobalCashierDialogFactory.createDialog(getContext(),
                GlobalCashierDialogFactory.TYPE.CENTER,
                DialogInfo.duplicate(DialogInfo.systemExceptionDialog()).apply {
                    title = response.failedInfo?.title
                    message = response.failedInfo?.message
                },
                object : ActionListener {
                    override fun onAction() {

                        CashierErrorTracker.trackFailDialogClick(mutableMapOf<String, Any?>().apply {
                            this["error_code"] = response.failedInfo?.code
                            this["pay_method"] = getPayMethodList().toJson()
                        })

                        val result = CashierState().also {
                            it.setStatus(3)
                            it.putExtra("result_toast", response.failedInfo?.message)
                        }
                        callBack.onResult(result)

                    }
                }
        )
        // The exposure event is tracked at creation time with the same fields as the later click
        // event.
        val maps: MutableMap<String, Any?> = mutableMapOf()
        maps["error_code"] = response.failedInfo?.code
        maps["pay_method"] = getPayMethodList().toJson()
        CashierTracker.trackEvent("fin_payment_fail_no_drawer_sw", maps)

    }

    override fun registerListeners() {
        super.registerListeners()
        registerListener(this, PresenterCallback::class.java)
        registerListener(loadingProcessor, LoadingView::class.java)

        registerListener(this, PayStatusListener::class.java)


        // Cached methods are appended to getPayMethodList before the query, so both tracking
        // events include them. A null cache adds nothing.
        val data2 = getCachedData("default_payment") as List<String>?
        if (data2 != null)
            getPayMethodList().addAll(data2)

        setPayType(1)

        // The status query runs last, after the listeners and pay type are set.
        queryPayStatus(null)
    }

    override fun onShareSuccess(status: String, desc: String) {
    }

    /**
     * When sharing fails, the payment is retried with the returned token.
     */
    override fun onShareFail(token: String) {
        payWithToken(token)
    }

    override fun onPrepayResponse(response: PrepayResponse) {
        // The response is saved before super runs, so the stored copy already exists when the base
        // class handles it.
        savePrepayResponse(response)
        super.onPrepayResponse(response)
    }

}
