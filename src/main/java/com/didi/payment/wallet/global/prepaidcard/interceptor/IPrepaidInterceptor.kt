package com.didi.payment.wallet.global.prepaidcard.interceptor

/**
 * One step of the prepaid card application. intercept does the step for the flow's parameters,
 * then either hands them on with chain.proceed or ends the flow with chain.finish.
 */
interface IPrepaidInterceptor {
    fun intercept(chain: RealPrepaidChain, params: MutableMap<String, String>)
}
