/*
 * Runs the installment stage by handing the installment detail of payment 226 to the interceptor.
 * On a result, it copies the returned button text, enable flag, select action, installment and
 * preload action into the shared response before moving on. If the stage is skipped, the chain
 * moves on with no changes.
 */
package com.didi.global.fintech.cashier.core.launch

import android.content.Context
import android.content.Intent
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor2
import com.didi.global.fintech.cashier.core.interceptor.PixCreditRouterAdapter
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.PixCreditDetailResponse

class InstallmentStep(response: PayInfoResponse, interceptor: ActionInterceptor2?, action: ActionInterceptor?) : LaunchStep(response, interceptor, action) {
    override fun launch(context: Context, callback: FinishCallback) {
        interceptor?.intercept(
            context,
            PixCreditRouterAdapter(response.payment(226)?.installmentDetailInfo, "main", "DEFAULT"),
            { r -> onInstallmentResult(this, callback, r) },
            { r -> onInstallmentSkipped(callback, r) }
        )
    }

    private fun onInstallmentResult(step: InstallmentStep, callback: FinishCallback, intent: Intent?) {
        // A null intent or an extra of another type gives null here, so the button fields, select
        // action and installment below are all set to null rather than left unchanged.
        val response = (intent?.getSerializableExtra("response") as? PixCreditDetailResponse)
        response?.preloadDataAction?.let {
            // The preload action is appended only when the response already has a preload action
            // list.
            step.response.preloadDataActions?.add(it)
        }
        step.response.showInfo?.payButton = response?.button?.text
        step.response.showInfo?.payButtonEnable = response?.button?.enable
        // The same payment 226 entry that supplied the installment detail receives the result.
        step.response.payment(226)?.also {
            it.selectAction = response?.selectAction
            it.installment = (response?.installment)
        }
        callback.onFinish()
    }

    private fun onInstallmentSkipped(callback: FinishCallback, intent: Intent?) {
        // The intent is ignored; skipping simply advances to the next step.
        callback.onFinish()
    }
}
