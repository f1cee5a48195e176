/*
 * Forwards the call's map arguments to the host "brazilFintechUnitConversion" service through
 * ResultCallback2 and replies from inside its callback. Non-map arguments are passed as null.
 */
package com.wallet.flutter.wallet_flutter.function

import app.callback3.ResultCallback2
import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import router.UrlRouter

/**
 * 巴西 Fintech 单位换算：调用 `brazilFintechUnitConversion` 服务，回传 `outValue`，缺省为空字符串。
 */
class BrazilFintechUnitConversionHandler : ActivityMethodHandler {

    /**
     * outValue is sent as it is, of whatever type, with no conversion. A null map or an absent or
     * null value replies "".
     */
    private fun replyOutValue(result: MethodChannel.Result, map: Map<*, *>?) {
        result.success(map?.get("outValue") ?: "")
    }

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String,
    ) {
        val service = UrlRouter.service(ResultCallback2::class.java)
            .d("brazilFintechUnitConversion")
            ?.c()
        if (service == null) {
            replyOutValue(result, null)
            return
        }
        service.call(call.arguments as? Map<String, Any?>) { it ->
            replyOutValue(result, it)
        }
    }
}
