/*
 * Redirect route that keeps the base hasData, always adds args_status set to "open", and adds
 * args_action only when an action exists.
 */
package com.didi.global.fintech.cashier.core.interceptor

import com.didi.drouter.router.i
import com.didi.global.fintech.cashier.model.net.request.CashierAction

/**
 * 带上status参数
 */
class RedirectInterceptor(action: CashierAction?) :
    BaseRouterAdapter<CashierAction?>(action, "GlobalCashier://core/redirect") {

    override fun configureRouter(src: i): i {
        src.p("args_status", "open")
        getData()?.let { src.o("args_action", it) }
        return src
    }
}
