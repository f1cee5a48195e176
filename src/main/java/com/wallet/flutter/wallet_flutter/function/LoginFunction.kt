/*
 * Opens the login flow through a LoginJumper from UrlRouter, using the host activity.
 */
package com.wallet.flutter.wallet_flutter.function

import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import router.UrlRouter
import app.bridge2.LoginJumper

class LoginFunction : ActivityMethodHandler {

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String
    ) {
        val activity = bindingOwner.activityBinding?.activity
        if (activity != null) {
            val loginJumper = UrlRouter.build(LoginJumper::class.java).c() as LoginJumper?
            loginJumper?.jumpLogin(activity)
        }
        // Always answers null, whether or not an activity or jumper was found, so the Dart caller
        // cannot tell whether the login screen opened.
        result.success(null)
    }
}
