/*
 * Extends the base pay presenter for the Pix prepay flow. On bind it registers processors that
 * route pay status and error results to the given PayResultCallback. Callers can replace the
 * status polling strategy, and can pause or resume its polling.
 */
package com.didi.global.fintech.cashier.pix.prepayflow

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import logging2.AppLogger
import app.cashier.strategy.PayStatusPollStrategy
import cashier.callback.PayStatusListener
import cashier.callback.PresenterCallback
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.core.presenter.GlobalCashierPayPresenter
import com.didi.global.fintech.cashier.core.processor.ErrorResultProcessor
import com.didi.global.fintech.cashier.core.processor.PayStatusProcessor

class GlobalCashierPixPrePayPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    orderId: String?,
    private val uiCallback: PayResultCallback,
)  : GlobalCashierPayPresenter(
    context,
    lifecycleOwner,
    viewModelStoreOwner,
    orderId) {

    private val statusProcessor = PayStatusProcessor(uiCallback)
    private val payProcessor = ErrorResultProcessor(uiCallback)

    override fun onBind() {
        super.onBind()
        AppLogger.logInfo("onBind: GlobalCashierPixPrePayPresenter")
        // Process the results by the uiCallback
        registerProcessor(statusProcessor, PayStatusListener::class.java)
        registerProcessor(payProcessor, PresenterCallback::class.java)
    }

    fun pausePrepay() {
        currentSyncStrategy().polling = false
        // The disabled strategy is passed back through updateSyncStrategy; resumePrepay skips this
        // step and only sets the flag.
        updateSyncStrategy(currentSyncStrategy())
    }

    fun resumePrepay() {
        currentSyncStrategy().polling = true
    }

    fun applySyncStatusStrategy(syncStatusStrategy: PayStatusPollStrategy) {
        setSyncStatusStrategy(syncStatusStrategy)
    }
}
