/*
 * Handles the /penalty_index route. It shows a loading indicator, asks PenaltyPageModel for home
 * penalty info using the request's governanceId and externalId, and dismisses the indicator in
 * both callbacks. A valid reply initialises PenaltyRouter with its data and starts the flow from
 * the current top activity. An invalid reply shows its errmsg as a failure toast.
 */
package com.didi.payment.wallet.global.wallet.penalty

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.wallet.global.wallet.penalty.resp.HomePenaltyInfo
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletToast
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

@Router(host = "one|wallet", interceptor = [WalletRouterInterceptor::class], path = "/penalty_index", scheme = ".*")
class PenaltyHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val model = PenaltyPageModel(request.context.applicationContext)
        val loading = RouterKtx.RouterLoading(request.context)
        loading.showLoading()
        model.getHomePenaltyInfo(request.getString("governanceId"), request.getString("externalId"), object : RpcCallbacks.RpcCallback<HomePenaltyInfo>{
            // A network failure only hides the indicator; no message is shown.
            override fun onFailure(e: IOException?) {
                loading.dismissLoading()
            }

            override fun onSuccess(info: HomePenaltyInfo?) {
                loading.dismissLoading()
                // A null info counts as invalid, so the toast below gets a null message.
                if (info?.isValid == true) {
                    PenaltyRouter.init(info.data)
                    // If there is no valid top activity, the handler returns quietly with
                    // PenaltyRouter already initialised but the flow not started.
                    val topActivity = UiUtils.getValidTopActivity() ?: return
                    PenaltyRouter.start(topActivity)
                } else {
                    WalletToast.toastFail(request.context, info?.errmsg)
                }
            }
        })
    }
}
