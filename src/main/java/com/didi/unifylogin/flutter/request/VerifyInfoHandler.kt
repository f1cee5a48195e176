/*
 * Requests the verification options for a user from the login RPC service and relays the response
 * to Flutter. execute builds a VerifyInfoParam for the session's scene and fills in uid, MFA
 * version and verify session id. Each one falls back to 0 or "" when Flutter omits it, so no null
 * field reaches the param. A transport failure replies with the localized network error. Any
 * success callback replies with whatever content the response carries.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.VerifyInfoParam
import com.didi.unifylogin.base.net.pojo.response.VerifyInfoResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import loginrpc.LoginRpcService
import java.io.IOException

class VerifyInfoHandler(
    context: Context, call: MethodCall, result: MethodChannel.Result
) : BaseMethodHandler(context, call, result) {

    override fun execute() {
        val uid = call.argument<Long>("uid")

        val param = VerifyInfoParam(context, session.sceneNum)
        // Without a uid argument the request is sent with uid 0.
        param.setUid(uid ?: 0)
        val mfaVersion = call.argument<Int>("mfa_version")
        param.mfaVersion = mfaVersion ?: 0
        // An absent verify_session_id is sent as an empty string, not null.
        param.verifySessionId = call.argument<String>("verify_session_id") ?: ""

        LoginRpcService.getInstance(context)
            .verifyInfo(param, object : ResponseCallback<VerifyInfoResponse>() {
                override fun onFailure(request: RpcCall?, e: IOException?) {
                    super.onFailure(request, e)
                    sendResult(JsonResult.messageError(context.resources.getString(R.string.login_unify_net_error)))
                }

                override fun onSuccess(rpcResponse: RpcResponse<VerifyInfoResponse?>?) {
                    super.onSuccess(rpcResponse)
                    // The content goes to toJson4 as is, even when null; this handler has no
                    // separate empty-body branch.
                    sendResult(JsonResult.toJson4(rpcResponse?.content))
                }
            })
    }
}
