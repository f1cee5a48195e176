/*
 * Runs the close-cashier stage by passing the response's policy info to the interceptor. One
 * outcome closes the cashier through the action interceptor; the other lets the chain continue to
 * the next step.
 */
package com.didi.global.fintech.cashier.core.launch

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor2
import com.didi.global.fintech.cashier.core.interceptor.PolicyInterceptor
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse

class CloseCashierStep(response: PayInfoResponse, interceptor: ActionInterceptor2?, action: ActionInterceptor?) : LaunchStep(response, interceptor, action) {
    override fun launch(context: Context, callback: FinishCallback) {
        interceptor?.intercept(
            context,
            PolicyInterceptor(response.policyInfo),
            { r -> onCloseCashier(this, context, r) },
            { r -> onCloseDismissed(callback, r) }
        )
    }

    private fun onCloseCashier(step: CloseCashierStep, context: Context, intent: Intent?) {
        // This path never calls the finish callback, so once the cashier is closed, later steps
        // and onComplete do not run.
        step.action?.intercept(
            context,
            context as LifecycleOwner,
            context as ViewModelStoreOwner,
            CashierAction.insCloseCashier("cancel")
        )
    }

    private fun onCloseDismissed(callback: FinishCallback, intent: Intent?) {
        // The intent is ignored; a dismissal simply advances the chain.
        callback.onFinish()
    }
}
