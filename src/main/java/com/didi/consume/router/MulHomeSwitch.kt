/*
 * Handles the wallet back-home route by opening a business-switch page. 99Pay clients go straight
 * to the wallet main page. Other clients get a scheme chosen by client type, and the groupType,
 * clearTop and tabChange query values are forwarded into a biz_switch URL that UrlRouter starts.
 */
package com.didi.consume.router

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.c_2
import com.didi.drouter.router.i
import com.didi.drouter.router.j
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.commonsdk.exts.RouterKtx
import calsato.SpannableMarkup
import router.UrlRouter

@Router(
    scheme = ".*",
    host = "one|wallet",
    path = "/ddw_backhome",
    interceptor = [WalletRouterInterceptor::class],
)
class MulHomeSwitch : c_2 {

    override fun handle(request: i, result: j) {
        if (WalletCommonParamsUtil.is99PayClient()) {
            // This early return drops every query parameter of the incoming request.
            UrlRouter.build("pay99://one/dw_main").startWithCallback(request.v(), RouterKtx.WalletRouterCallBack())
            return
        }

        val groupType = request.j("groupType")
        val clearTop = request.j("clearTop")
        val tabChange = request.j("tabChange")
        val toOldSwitch = request.j("toOldSwitch")
        // Brazil and global passenger builds use fixed schemes. Any other client reuses the
        // incoming URI's scheme, or falls back to taxis99OneTravel when it has none.
        var scheme = when {
            WalletCommonParamsUtil.isPassengerBrazilClient() -> "taxis99OneTravel"
            WalletCommonParamsUtil.isPassengerGlobalClient() -> "globalOneTravel"
            else -> {
                request.y().scheme ?: "taxis99OneTravel"
            }
        }
        scheme = "$scheme://one/biz_switch?groupType=$groupType"
        // clearTop is forwarded only when it is not blank.
        if (SpannableMarkup.isNotBlank(clearTop)) {
            scheme += "&clearTop=$clearTop"
        }
        // When toOldSwitch is "1", no tabChange is added. Otherwise a missing or empty tabChange
        // becomes 1, so groupType=2 alone yields biz_switch?groupType=2&tabChange=1.
        scheme += if (toOldSwitch == "1") {
            ""
        } else {
            "&tabChange=${tabChange.isNullOrEmpty().let { if (it) "1" else tabChange }}"
        }

        UrlRouter.build(scheme).start(request.v())
    }
}
