/*
 * Handles wallet balance links with any scheme, host one or wallet and path /balance, after
 * WalletRouterInterceptor has run. The link is rewritten to a fixed balance URL and opened through
 * UrlRouter from the current activity.
 */
package com.didi.payment.diff_driver

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.wallet_ui.getCurActivity
import router.UrlRouter

@Router(host = "one|wallet", path = "/balance", scheme = ".*", interceptor = [WalletRouterInterceptor::class])
class WalletDriverBalanceHandler: IRouterHandler {

    override fun handle(request: Request, result: Result) {

        val url = request.uri.scheme + "://one/v0_balance"

        UrlRouter.create(url).r(request.b).A(request.context.getCurActivity())

    }

}
