/*
 * Result page route: hasData is true only when the status response is non-null and its
 * showResultPage is true.
 */
package com.didi.global.fintech.cashier.core.interceptor

import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse

/**
 * 结果页面
 */
class ResultInterceptor(response: PayStatusResponse?) :
    BaseRouterAdapter<PayStatusResponse?>(response, "GlobalCashier://core/result") {

    override fun hasData(): Boolean {
        return getData()?.showResultPage == true
    }
}
