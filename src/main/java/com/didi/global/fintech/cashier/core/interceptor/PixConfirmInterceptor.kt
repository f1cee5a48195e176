/*
 * Pix confirm page route: hasData is true only when the action's pixOpenBankConfirm() is true, and
 * the action is passed on under args_action.
 */
package com.didi.global.fintech.cashier.core.interceptor

import com.didi.drouter.router.i
import com.didi.global.fintech.cashier.model.net.request.CashierAction

/**
 * pix确认页
 */
class PixConfirmInterceptor(action: CashierAction?) :
    BaseRouterAdapter<CashierAction?>(action, "GlobalCashier://pix/pix_confirm") {

    override fun hasData(): Boolean {
        return getData()?.pixOpenBankConfirm() == true
    }

    override fun configureRouter(src: i): i {
        getData()?.let { src.o("args_action", it) }
        return src
    }
}
