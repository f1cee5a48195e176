/*
 * Base for one stage of the cashier launch sequence. Each stage shares the same pay info response
 * and interceptors, and signals completion through the callback given to launch.
 */
package com.didi.global.fintech.cashier.core.launch

import android.content.Context
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor2
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse

abstract class LaunchStep(
    val response: PayInfoResponse,
    val interceptor: ActionInterceptor2?,
    val action: ActionInterceptor?
) {
    abstract fun launch(context: Context, callback: FinishCallback)
}
