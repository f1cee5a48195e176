/*
 * Passes map arguments to the host "countryCode" service with a null callback, so nothing comes
 * back from the service. The channel gets success(null) at once, and non-map arguments are dropped
 * without any call.
 */
package com.wallet.flutter.wallet_flutter.function

import app.callback3.ResultCallback2
import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import router.UrlRouter

/**
 * 将参数转发给 host 侧 `countryCode` 服务。
 */
class CountryCodeHandler : ActivityMethodHandler {

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String,
    ) {
        (call.arguments as? Map<String, Any?>)?.let {
            UrlRouter.service(ResultCallback2::class.java)
                .d("countryCode")
                ?.c()
                ?.call(it, null)
        }
        result.success(null)
    }
}
