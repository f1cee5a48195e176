/*
 * Handles ddw_penalty_force_address routes on the one or wallet host under any scheme, through
 * WalletRouterInterceptor, and shows the address popup.
 */
package com.didi.payment.base.penalty

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.utils.WalletExecutors

@Router(
    scheme = ".*", host = "one|wallet", path = "/ddw_penalty_force_address",
    interceptor = [WalletRouterInterceptor::class]
)
class PenaltyAddressHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        // The drawer must be created on the main thread, so the request is forwarded there.
        WalletExecutors.runOnMain {
            AddressPopupManager.showDialog(request)
        }
    }
}
