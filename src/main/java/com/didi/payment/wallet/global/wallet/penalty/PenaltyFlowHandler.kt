/*
 * Handles the /ddw_penalty_flow route. It parses the penaltyInfo request string as JSON into
 * NewAccountStatusInfo, stores the caller's JsCallback and the parsed penalty list in
 * PenaltyRouter, then starts the flow from the request context.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.text.TextUtils
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.wallet.global.wallet.penalty.resp.NewAccountStatusInfo

@Router(host = "one|wallet", interceptor = [WalletRouterInterceptor::class], path = "/ddw_penalty_flow", scheme = ".*")
class PenaltyFlowHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val penaltyInfo = request.getString("penaltyInfo")
        // An empty string or JSON that Gson rejects both yield null, so initList then receives
        // null.
        val info = if (!TextUtils.isEmpty(penaltyInfo)) {
            try {
                GsonKtx.gson.fromJson(penaltyInfo, NewAccountStatusInfo::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        // The as? cast below turns a missing or non-JsCallback value into null rather than
        // throwing.
        val callBack = request.a("callBack")
        PenaltyRouter.callBack = callBack as? JsCallback
        PenaltyRouter.initList(info?.penaltyInfo)
        // The callback and list are already stored in PenaltyRouter by the time start is called.
        PenaltyRouter.start(request.context)
    }
}
