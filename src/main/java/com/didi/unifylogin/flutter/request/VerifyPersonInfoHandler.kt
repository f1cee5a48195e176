/*
 * Sends the user's personal-info verification data to the login RPC service and relays the verdict
 * to Flutter. execute reads uid, session id, data length and payload, then builds a
 * VerifyPersonInfoParam through chained setters. It fixes the type at 1 and calls
 * verifyPersonInfo. On success, an errno of 0 hands the response and requestParams() to
 * sendResponse, which is a different path from the JSON error reply. Any other errno is serialized
 * for Flutter, a missing body gives networkError, and a transport failure gives the localized
 * network-error text.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.VerifyPersonInfoParam
import com.didi.unifylogin.base.net.pojo.response.VerifyPersonInfoResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import loginrpc.LoginRpcService
import java.io.IOException

class VerifyPersonInfoHandler(
    context: Context, call: MethodCall, result: MethodChannel.Result
) : BaseMethodHandler(context, call, result) {

    override fun execute() {

        val uid = call.argument<Long>("uid")
        val verifySessionId = call.argument<String>("verify_session_id")
        val dataLen = call.argument<Int>("data_len")
        val verifyData = call.argument<String>("verify_data")

        val param = VerifyPersonInfoParam(context, session.sceneNum)
        // Missing data_len or uid become 0 rather than null. Each setter returns the param, which
        // lets the chain fill every field in one expression.
        param.setDataLen(dataLen ?: 0)
            .setUid(uid ?: 0)
            .setVerifyData(verifyData)
            .setVerifySessionId(verifySessionId)
            .setType(1)

        LoginRpcService.getInstance(context)
            .verifyPersonInfo(param, object : ResponseCallback<VerifyPersonInfoResponse>() {
                override fun onSuccess(response: RpcResponse<VerifyPersonInfoResponse>) {
                    super.onSuccess(response)

                    // A null body is answered with networkError, not with the message-based error
                    // used on transport failure.
                    if (response.content == null) {
                        sendResult(JsonResult.networkError())
                        return
                    }

                    // The earlier null check makes the !! non-throwing, because the content is
                    // read again from the same response.
                    response.content!!.let { verifyPersonInfoResponse ->
                        if (verifyPersonInfoResponse.errno == 0) {
                            // Only errno 0 counts as success. It goes to sendResponse along with
                            // the original request parameters, not through JsonResult.
                            sendResponse(verifyPersonInfoResponse, requestParams())
                        } else {
                            // A non-zero errno is returned as the full response, so Flutter
                            // receives the server's error code and message.
                            sendResult(JsonResult.toJson4(verifyPersonInfoResponse))
                        }
                    }
                }

                override fun onFailure(request: RpcCall, exception: IOException) {
                    super.onFailure(request, exception)
                    sendResult(
                        JsonResult.messageError(
                            context.resources.getString(R.string.login_unify_net_error)
                        )
                    )
                }
            })

    }
}
