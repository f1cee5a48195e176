/*
 * Forwards the call's map arguments to a ResultCallback2 obtained from UrlRouter, with
 * brazilFintechRiskCheck passed to d. Whatever data its callback supplies is sent back to Flutter.
 */
package com.wallet.flutter.wallet_flutter.function

import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.callback3.ResultCallback2
import router.UrlRouter

class RiskCheckFunction : ActivityMethodHandler {

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String
    ) {
        // When no processor results, the call is answered with null.
        val processor = UrlRouter.build(ResultCallback2::class.java)
            .d("brazilFintechRiskCheck")
            ?.c() as ResultCallback2?
        if (processor == null) {
            result.success(null)
            return
        }
        processor?.call(call.arguments as? Map<String, Any>) { data ->
            result.success(data)
        }
    }
}
