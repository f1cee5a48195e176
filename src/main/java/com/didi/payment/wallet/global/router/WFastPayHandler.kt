/*
 * Opens the fast pay settings page through the cashier facade when the route is triggered. The
 * facade call needs an Activity and a request code, so the handler does nothing when the request
 * context is not an Activity.
 */
package com.didi.payment.wallet.global.router

import android.app.Activity
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.global.fintech.cashier.user.facade.FastPayFacade
import com.didi.global.fintech.cashier.user.model.FastPayParam
import com.didi.payment.base.launch.WalletRouterInterceptor

//open fast pay setting page
@Router(host = "one|wallet",path = "/fastpay_setting", scheme = ".*", interceptor = [WalletRouterInterceptor::class])
class WFastPayHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val fg = request.context
        if (fg is Activity) {
            FastPayFacade.getInstance().startFastPayWithResult(
                fg,
                REQ_CODE_FAST_PAY_SETTING,
                FastPayParam()
            )
        }
    }

    companion object{
        /**
         * Request code under which the settings page result returns to the launching Activity.
         */
        const val REQ_CODE_FAST_PAY_SETTING=10001
    }
}
