/*
 * Handles the /ddw_freeze_alert route by forwarding to the freeze dialog route with the account's
 * freeze info attached. When the freeze status is 3, it also adds the unlock label as
 * positive_button. For any other status, or null freeze info, no positive_button extra is added.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.route

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.wallet.R
import com.didi.payment.wallet.global.wallet.view.view.home.WalletAccount
import com.didi.payment.wallet_ui.UiUtils

import router.UrlRouter

@Router(
    scheme = ".*",
    host = "one|wallet",
    path = "/ddw_freeze_alert",
    interceptor = [WalletRouterInterceptor::class]
)
class HomeFreezeHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val urlRouter = UrlRouter.build("99pay://one/freeze/dialog")

        val freezeInfo = WalletAccount.getAccount().freezeInfo
        if (freezeInfo != null && freezeInfo.freezeStatus == 3) {
            urlRouter.putExtra("positive_button", UiUtils.getString(R.string.GRider_5k_Unlock_now_vhBM))
        }

        // The account's freezeInfo is read again here and attached under key, whether or not the
        // status check above matched, and the dialog is started from the request context.
        urlRouter.putExtra("key",WalletAccount.getAccount().freezeInfo).start(request.context)

    }
}
