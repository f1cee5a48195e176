/*
 * Answers a Flutter call asking whether login should be intercepted, replying with a JSON string
 * whose intercepted flag is false unless a registered interceptor reports failure. When an
 * interceptor exists and the context is an Activity, it gets the sign-in's ticket (the app's
 * interceptor runs the driver's own login with it), the check runs asynchronously and
 * InterceptCallback sends the reply later; otherwise the handler replies at once with intercepted
 * false.
 */
package com.didi.unifylogin.flutter.request

import android.app.Activity
import android.content.Context
import app.login.callback.LoginRegistry
import app.login.callback.LoginResultCallback
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import store.LoginStore

class InterceptCheckHandler(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseMethodHandler(context, call, result) {

    override fun handleRequest() {
        val response = JSONObject()
        if (LoginRegistry.getLoginInterceptor() != null && getContext() is Activity) {
            LoginRegistry.getLoginInterceptor().c(
                LoginStore.getInstance().getTicket(),
                getContext() as Activity,
                InterceptCallback(response, this)
            )
        } else {
            response.put("intercepted", false);
            reply(response.toString())
        }
    }

    /**
     * Holds the shared response object and the handler so the interceptor's outcome is written
     * into it; a failure also copies the message, giving e.g. {"intercepted":true,"errmsg":"..."}.
     */
    class InterceptCallback(
        private val response: JSONObject,
        private val interceptCheckHandler: InterceptCheckHandler
    ) :
        LoginResultCallback {
        override fun onSuccess() {
            response.put("intercepted", false);
            interceptCheckHandler.reply(response.toString())
        }

        override fun onFailure(code: Int, errmsg: String) {
            response.put("intercepted", true);
            response.put("errmsg", errmsg);
            interceptCheckHandler.reply(response.toString())
        }
    }
}
