/*
 * Routes a Pix action to the fixed copy-page route, placing the action under args_action. hasData
 * allows routing only when the action is Pix and its pixCode is not blank.
 */
package com.didi.global.fintech.cashier.core.interceptor

import com.didi.drouter.router.i
import com.didi.global.fintech.cashier.model.net.request.CashierAction

/**
 * Pix 复制页的路由适配器，将 Pix 动作放入路由请求。
 */
class PixCopyRouterAdapter(data: CashierAction?) :
    BaseRouterAdapter<CashierAction>(data, "GlobalCashier://pix/pix_copy") {

    override fun configureRouter(src: i): i {
        getData()?.let { data ->
            src.o("args_action", data)
        }
        return src
    }

    override fun hasData(): Boolean {
        val action = getData()
        return action != null && action.pix() && !action.pixCode().isBlank()
    }

}
