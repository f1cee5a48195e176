/*
 * Fetches the WhatsApp login key from the login RPC service and returns it to Flutter. execute
 * first switches the shared session to the third-party-login scene, then builds a BaseParam from
 * that scene and calls whatsAppKey. The callback answers a transport failure or an empty body with
 * the localized network error. Otherwise it returns the response and fills in a readable error
 * message whenever the server reports a failure without one. The session scene stays set to
 * third-party login after the call.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.BaseParam
import com.didi.unifylogin.base.net.pojo.response.GetWhatsAppKeyResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import loginrpc.LoginRpcService
import java.io.IOException

class WhatsAppKeyHandler(
    context: Context, call: MethodCall, result: MethodChannel.Result
) : BaseMethodHandler(context, call, result) {

    override fun execute() {
        // This must happen before the param is built, because BaseParam reads session.sceneNum at
        // construction.
        session.scene = LoginScene.SCENE_THIRD_LOGIN

        val param = BaseParam(context, session.sceneNum)

        LoginRpcService.getInstance(context)
            .whatsAppKey(param, object : ResponseCallback<GetWhatsAppKeyResponse>() {
                override fun onFailure(request: RpcCall?, e: IOException?) {
                    super.onFailure(request, e)
                    sendResult(
                        JsonResult.messageError(context.getString(R.string.login_unify_net_error))
                    )
                }

                override fun onSuccess(rpcResponse: RpcResponse<GetWhatsAppKeyResponse?>?) {
                    super.onSuccess(rpcResponse)
                    val res = rpcResponse?.content
                    if (res == null) {
                        sendResult(
                            JsonResult.messageError(context.getString(R.string.login_unify_net_error))
                        )
                        return
                    }
                    // Example: errno 0 is passed through untouched. A non-zero errno with a null
                    // or "" error gets the network-error text, so Flutter always has a message to
                    // show for a failure.
                    if (res.errno != 0 && TextUtils.isEmpty(res.error)) {
                        res.error = context.getString(R.string.login_unify_net_error)
                    }
                    sendResult(JsonResult.toJson4(res))
                }

            })
    }
}
