/*
 * Performs a passkey sign-in for Flutter: builds a PasskeyParam for the current scene from the
 * call's string map, sends it to the passkey login endpoint and replies with the JSON of the
 * response. A successful login (errno 0) is also applied through the base handler's login-success
 * handling before the reply. Transport failures and exceptions while building the request reply
 * with the localized network-error message.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.PasskeyParam
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import loginrpc.LoginRpcService
import java.io.IOException

class PasskeyLoginHandler(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseMethodHandler(context, call, result) {

    override fun handleRequest() {
        try {
            val params = getMethodCall().arguments as HashMap<String, String>
            val responseCallback = object : ResponseCallback<BaseLoginSuccessResponse>() {
                override fun onFailure(rpcCall: RpcCall, e: IOException) {
                    super.onFailure(rpcCall, e)
                    reply(JsonResult.messageError(getContext().getResources().getString(R.string.login_unify_net_error)))
                }

                override fun onSuccess(rpcResponse: RpcResponse<BaseLoginSuccessResponse>?) {
                    super.onSuccess(rpcResponse)
                    val result = rpcResponse?.getResult()
                    // A null response or result yields an empty error message instead of the
                    // network-error text.
                    if (result == null) {
                        reply(JsonResult.messageError(""))
                        return
                    }
                    // Login-success handling runs before the reply, so it has already been applied
                    // when Flutter receives the result; responses with a non-zero errno are still
                    // replied in full.
                    if (result.errno == 0) {
                        handleLoginSuccess(result)
                    }
                    reply(JsonResult.toJson4(result))
                }
            }
            val passKeyParam = PasskeyParam(getContext(), getStore().getScene())
            // Only keys present in the map overwrite PasskeyParam fields; keys with other names
            // are ignored.
            params["ticket"]?.let {
                passKeyParam.ticket = it
            }
            params["passkeyOsType"]?.let {
                passKeyParam.passkeyOsType = it
            }
            params["credentialId"]?.let {
                passKeyParam.credentialId = it
            }
            params["passkeySessionId"]?.let {
                passKeyParam.passkeySessionId = it
            }
            params["clientDataJSON"]?.let {
                passKeyParam.clientDataJSON = it
            }
            params["authenticatorData"]?.let {
                passKeyParam.authenticatorData = it
            }
            params["attestationObject"]?.let {
                passKeyParam.attestationObject = it
            }
            params["signature"]?.let {
                passKeyParam.signature = it
            }

            LoginRpcService
                .getService(getContext())
                .passkeyLogin(passKeyParam, responseCallback)
        } catch (e: Exception) {
            e.printStackTrace()
            reply(JsonResult.messageError(getContext().getResources().getString(R.string.login_unify_net_error)))
        }
    }
}
