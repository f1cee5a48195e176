/*
 * Returns the app version from an IAppVersionProvider obtained through UrlRouter.build and c, with
 * no string passed to d.
 */
package com.wallet.flutter.wallet_flutter.function

import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import router.UrlRouter
import bridge.IAppVersionProvider

class AppVersionFunction : ActivityMethodHandler {

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String
    ) {
        // When c yields no provider, the Dart side receives null rather than an error.
        val provider = UrlRouter.build(IAppVersionProvider::class.java).c() as IAppVersionProvider?
        if (provider == null) {
            result.success(null)
            return
        }
        result.success(provider.getAppVersion())
    }
}
