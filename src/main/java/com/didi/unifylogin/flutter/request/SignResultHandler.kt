/*
 * Accepts a finished sign-in result from Flutter as a map, applies it as a login through the base
 * handler's success handling and then forwards the same map as an event under the handler's event
 * name.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse
import com.didi.unifylogin.flutter.JsonResult
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SignResultHandler(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseMethodHandler(context, call, result) {

    override fun handleRequest() {

        val params = getMethodCall().arguments
        try {
            // Arguments that are not a HashMap are ignored. The map goes through Gson into
            // BaseLoginSuccessResponse; any exception in conversion, login handling or sending the
            // event replies with the localized network-error message.
            if(params is HashMap<*, *>){
                val loginResponse =
                    Gson().fromJson(Gson().toJson(params), BaseLoginSuccessResponse::class.java)
                handleLoginSuccess(loginResponse!!)
                sendEvent(getEventName(), params as Map<Any, Any>)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            reply(
                JsonResult.messageError(
                    getContext().getString(
                        R.string.login_unify_net_error
                    )
                )
            )
        }
    }
}
