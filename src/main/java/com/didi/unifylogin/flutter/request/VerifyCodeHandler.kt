/*
 * Asks the login RPC service to verify a code typed by the user and replies to Flutter with the
 * result. execute resolves the code, email, code type and scene from the method call, with
 * fallbacks for the last two. It fills a VerifyCodeParam from them and hands it to verifyCode with
 * an anonymous callback. That callback adds the code type to the tracking event and maps a
 * transport failure or a missing body to the localized network error. A parsed response goes back
 * whole through toJson4.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.EventTracker
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import loginrpc.LoginRpcService
import java.io.IOException

class VerifyCodeHandler(
    context: Context, call: MethodCall, result: MethodChannel.Result
) : BaseMethodHandler(context, call, result) {

    override fun execute() {

        val code = call.argument<String>("code")
        val email = call.argument<String>("email")
        // If Flutter omits code_type, the login scene's number is used, so a plain login
        // verification needs no explicit type.
        val codeType = call.argument<Int>("code_type") ?: LoginScene.SCENE_CODE_LOGIN.sceneNum
        // An explicit scene argument overrides the session's scene for this request only; the
        // session itself is left unchanged.
        val scene = call.argument<Int>("scene") ?: session.sceneNum
        val param = VerifyCodeParam(context, scene)
        param.code = code
        param.email = email
        param.codeType = codeType

        LoginRpcService.getInstance(context)
            .verifyCode(param, object : ResponseCallback<VerifyCodeResponse>() {
                // The resolved codeType, including the default, is attached to the event the base
                // callback tracks.
                override fun addEventParams(eventTracker: EventTracker) {
                    eventTracker.add(
                        "code_type",
                        codeType
                    )
                }

                override fun onFailure(call: RpcCall?, e: IOException?) {
                    super.onFailure(call, e)
                    e?.printStackTrace()

                    sendResult(JsonResult.messageError(context.getString(R.string.login_unify_net_error)))
                }

                override fun onSuccess(rpcResponse: RpcResponse<VerifyCodeResponse>?) {
                    super.onSuccess(rpcResponse)
                    val verifyCodeResponse = rpcResponse?.content
                    if (verifyCodeResponse == null) {
                        // A missing body yields the same message as a network failure, so Flutter
                        // cannot tell the two apart from the text alone.
                        sendResult(JsonResult.messageError(context.getString(R.string.login_unify_net_error)))
                        return
                    }
                    sendResult(JsonResult.toJson4(verifyCodeResponse))
                }
            })

    }
}
