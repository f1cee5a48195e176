/*
 * Runs launch steps one after another on a pay info response. It rebuilds the step list, starts
 * the first step, and each finish callback moves a single shared iterator forward until the list
 * is exhausted, when onComplete runs. The order is fixed: the close-cashier step runs before the
 * installment step.
 */
package com.didi.global.fintech.cashier.core.launch

import android.content.Context
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor2
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse

object LaunchChain {
    fun launch(context: Context, response: PayInfoResponse, interceptor: ActionInterceptor2?, action: ActionInterceptor?, onComplete: (() -> Unit)?) {
        // Each call builds its own list, so a chain still waiting on a step keeps its own steps.
        val steps = arrayListOf<LaunchStep>()
        steps.add(CloseCashierStep(response, interceptor, action))
        steps.add(InstallmentStep(response, interceptor, action))
        val iterator = steps.iterator()
        val callback = NextStepCallback(iterator, context, onComplete)
        iterator.next().launch(context, callback)
    }
    // Starts the next step when one finishes, and calls onComplete after the last
    class NextStepCallback(private val iterator: Iterator<LaunchStep>, private val context: Context, private val onComplete: (() -> Unit)?) : FinishCallback {
        override fun onFinish() {
            if (iterator.hasNext()) {
                iterator.next().launch(context, this)
            } else {
                onComplete?.invoke()
            }
        }
    }
}
