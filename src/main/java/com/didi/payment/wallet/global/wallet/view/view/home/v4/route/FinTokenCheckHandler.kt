/*
 * Answers the fintech token check route that wallet cards use before opening a finance page: the
 * page's URL gets the click time as "nwid"; with a membership session it opens at once, otherwise
 * the membership sign-in runs first (for the given biz line and source) and the page opens only
 * when the sign-in succeeds.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.route

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.global.fintech.service.http.UrlUtils
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.web.WebUrlDispatcher
import membership2.MembershipFacade

@Router(
    scheme = ".*",
    host = "one|wallet",
    path = "/fintech_token_check",
    interceptor = [WalletRouterInterceptor::class]
)
class FinTokenCheckHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val context = request.context ?: return
        val financeUrl = request.getString("financeUrl")
        if (financeUrl.isNullOrEmpty()) return
        val url = UrlUtils.buildUrl(financeUrl, mapOf("nwid" to request.getAddition("nwid")))
        val service = MembershipFacade.getMembershipService()
        if (!service.getToken().isNullOrEmpty()) {
            WebUrlDispatcher.dispatcher(context, url)
            return
        }
        service.memberLogin(
            context,
            from = request.getString("bizLine") ?: "",
            token = request.getString("source") ?: ""
        ) { membershipResult ->
            if (membershipResult.result == true) {
                WebUrlDispatcher.dispatcher(context, url)
            }
        }
    }
}
