/*
 * Forwards a passkey request from a Flutter method call to the login RPC service and sends the
 * outcome back over the channel. execute reads the ticket and OS-type arguments and builds a
 * PasskeyParam for the session's current scene. It then starts the RPC, whose anonymous callback
 * turns a transport failure, an empty body or a parsed response into a JsonResult for sendResult.
 * Exceptions thrown while the call is being set up are caught and reported as the generic network
 * error.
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

class PasskeyRequestHandler(
    context: Context, call: MethodCall, result: MethodChannel.Result
) : BaseMethodHandler(context, call, result) {

    override fun execute() {
        try {
            val ticket = call.argument<String>("ticket")
            val passkeyOsType = call.argument<String>("passkeyOsType")  // 🔥 从 Flutter 接收
            
            val callback = object : ResponseCallback<PasskeyResponse>() {
                override fun onFailure(call: RpcCall?, e: IOException?) {
                    super.onFailure(call, e)
                    // The base callback's onFailure runs first, then Flutter gets the localized
                    // network-error text.
                    sendResult(JsonResult.messageError(context.resources.getString(R.string.login_unify_net_error)))
                }

                override fun onSuccess(response: RpcResponse<PasskeyResponse>?) {
                    super.onSuccess(response)
                    val r = response?.content
                    if (r == null) {
                        // An empty body is reported with an empty message, not the network-error
                        // text used for transport failures.
                        sendResult(JsonResult.messageError(""))
                        return
                    }
                    sendResult(JsonResult.toJson4(r))
                }
            }
            
            // The param is scoped to the scene held in the shared session, so it must be built
            // after the session scene is set.
            val param = PasskeyParam(context, session.sceneNum)
            param.ticket = ticket
            param.passkeyOsType = passkeyOsType  // 🔥 传递给后端
            
            LoginRpcService.getInstance(context).passkey(param, callback)
            
        } catch (e: Exception) {
            e.printStackTrace()
            sendResult(JsonResult.messageError(context.resources.getString(R.string.login_unify_net_error)))
        }
    }
}
