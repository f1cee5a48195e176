/*
 * Returns the app version from an AppVersionProvider obtained through UrlRouter.build and c, with
 * no string passed to d.
 */
package com.wallet.flutter.wallet_flutter.function

import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import router.UrlRouter
import app.bridge2.AppVersionProvider

class AppVersionFunction : ActivityMethodHandler {

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String
    ) {
        // When c yields no provider, the Dart side receives null rather than an error.
        val provider = UrlRouter.build(AppVersionProvider::class.java).c() as AppVersionProvider?
        if (provider == null) {
            result.success(null)
            return
        }
        result.success(provider.getAppVersion())
    }
}
