/*
 * Opens a URL passed from Flutter through the login flow helper, provided the handler's context is
 * an Activity, and replies success once the helper is done; any other context gets a network error.
 */
package com.didi.unifylogin.flutter.request

import android.app.Activity
import android.content.Context
import com.didi.unifylogin.flutter.JsonResult
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import flow.CallbackHolder
import flow.LoginFlowHelper

class OpenUrlHandler(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseMethodHandler(context, call, result) {

    override fun handleRequest() {
        val url = getMethodCall().argument<String>("url")

        val errorNo = getMethodCall().argument<Int>("errno")
        // The errno argument must be present; without it the call ends at once with a
        // network-error result and no URL is opened.
        if (errorNo == null) {
            reply(JsonResult.networkError())
            return
        }
        if (getContext() is Activity) {
            LoginFlowHelper.openUrl(getContext() as Activity, url, object : CallbackHolder.EmptyCallback() {
                override fun onDone() {
                    reply(JsonResult.success())
                }
            })
        } else {
            reply(JsonResult.networkError())
        }
    }
}
