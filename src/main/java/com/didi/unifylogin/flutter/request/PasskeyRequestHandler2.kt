/*
 * Forwards Flutter passkey management calls to the login RPC service, choosing the endpoint from
 * the method name. Arguments arrive as a string map, are copied field by field into a PasskeyParam
 * built for the current scene, and one shared callback turns the RPC outcome into a JSON reply.
 * Network failures and any exception while building the request both reply with the localized
 * network-error message.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.PasskeyParam
import com.didi.unifylogin.base.net.pojo.response.PasskeyResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import loginrpc.LoginRpcService
import java.io.IOException

/*
 * @Description: 接口调用入参为 HashMap<String, String>
 */
class PasskeyRequestHandler2(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseMethodHandler(context, call, result) {


    override fun handleRequest() {
        try {
            // Arguments are read as a String-to-String map; a different argument shape throws and
            // is answered by the catch below.
            val params = getMethodCall().arguments as HashMap<String, String>
            val responseCallback = object : ResponseCallback<PasskeyResponse>() {
                override fun onFailure(rpcCall: RpcCall, e: IOException) {
                    super.onFailure(rpcCall, e)
                    reply(JsonResult.messageError(getContext().getResources().getString(R.string.login_unify_net_error)))
                }

                override fun onSuccess(rpcResponse: RpcResponse<PasskeyResponse>?) {
                    super.onSuccess(rpcResponse)
                    // A missing response or missing result body is answered with an empty error
                    // message rather than the network-error text.
                    val result = rpcResponse?.getResult()
                    if (result == null) {
                        reply(JsonResult.messageError(""))
                        return
                    }
                    // Any parsed result, whatever its errno, is sent back whole for the Flutter
                    // side to interpret.
                    reply(JsonResult.toJson4(result))
                }
            }
            val passKeyParam =
                PasskeyParam(getContext(), getStore().getScene())
            // Each key is copied only when present, so absent keys leave PasskeyParam's own values
            // in place; e.g. a getPasskeys call carrying only ticket sets just the ticket.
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
            // The same parameter object and callback serve all four endpoints; a method name
            // outside these four sends no request.
            when (getMethodCall().method) {
                "getPasskeys" -> {
                    LoginRpcService
                        .getService(getContext())
                        .getPasskeys(passKeyParam, responseCallback)
                }
                "deletePasskey" -> {
                    LoginRpcService
                        .getService(getContext())
                        .deletePasskey(passKeyParam, responseCallback)
                }
                "completeRegisterPasskey" -> {
                    LoginRpcService
                        .getService(getContext())
                        .completeRegisterPasskey(passKeyParam, responseCallback)
                }
                "getSignInByPasskeySession" -> {
                    LoginRpcService
                        .getService(getContext())
                        .getSignInByPasskeySession(passKeyParam, responseCallback)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            reply(JsonResult.messageError(getContext().getResources().getString(R.string.login_unify_net_error)))
        }
    }
}
