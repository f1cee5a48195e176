/*
 * Starts the login flow's account check with the handler's context and an empty callback, so this
 * handler itself sends no data back to Flutter.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import flow.CallbackHolder
import flow.LoginFlowHelper

class AccountCheckHandler(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseMethodHandler(context, call, result) {

    override fun handleRequest() {
        LoginFlowHelper.checkAccount(getContext(),object:CallbackHolder.AccountCheckCallback(){})
    }
}
