/*
 * Cancels an authorization through the provider login handler registered in LoginRegistry. Its
 * TokenCallback clears the stored login state and replies "success", or replies the error text.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.login.callback.LoginRegistry
import app.login.callback.TokenCallback
import store.LoginStore

class CancelAuthHandler(
    context: Context,
    call: MethodCall,
    result: MethodChannel.Result
) : BaseMethodHandler(
    context, call, result
) {

    private val cancelCallback = object : TokenCallback {
        override fun onToken(errMsg: String?) {
            // A null message is replied as "fail".
            reply(errMsg ?: "fail")
        }

        override fun success() {
            // Login state is cleared before replying, so Flutter sees a logged-out store once
            // "success" arrives.
            LoginStore.getInstance().clearLoginState()
            reply("success")
        }
    }

    fun cancelAuth() {
        val loginHander = LoginRegistry.getProviderLoginHandler()
        if (loginHander != null) {
            loginHander.login(context, "", cancelCallback)
        } else {
            reply("fail")
        }
    }
}
