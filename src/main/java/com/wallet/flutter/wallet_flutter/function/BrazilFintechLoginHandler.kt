/*
 * Forwards the call's map arguments to the host "brazilFintechLogin" service through
 * ResultCallback2 and replies with its showPop flag. Non-map arguments are passed as null.
 */
package com.wallet.flutter.wallet_flutter.function

import app.callback3.ResultCallback2
import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import router.UrlRouter

/**
 * 巴西 Fintech 登录：调用 `brazilFintechLogin` 服务，回传 `showPop` 标志。
 */
class BrazilFintechLoginHandler : ActivityMethodHandler {

    /**
     * Only a real Boolean counts: a null map, a missing key, or a value such as the string "true"
     * all reply false.
     */
    private fun replyShowPop(result: MethodChannel.Result, map: Map<*, *>?) {
        result.success(map?.get("showPop") as? Boolean ?: false)
    }

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String,
    ) {
        val service = UrlRouter.service(ResultCallback2::class.java)
            .d("brazilFintechLogin")
            ?.c()
        if (service == null) {
            replyShowPop(result, null)
            return
        }
        service.call(call.arguments as? Map<String, Any?>) { it ->
            replyShowPop(result, it)
        }
    }
}
