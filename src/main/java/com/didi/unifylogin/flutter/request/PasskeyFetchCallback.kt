/*
 * Receives the outcome of the passkey sign-in started by PasskeyFetchHandler and replies on that
 * handler's Flutter result. Gson parses a successful payload as a PasskeyAuthResponse. Its
 * credential id and assertion fields (client data, authenticator data, signature) are copied, with
 * the session id, into a GetPasskeyResponse.
 */
package com.didi.unifylogin.flutter.request

import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.pojo.response.GetPasskeyResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.passkey.PasskeyCallback
import com.google.gson.Gson
import com.didi.unifylogin.entrance.PasskeyAuthResponse

class PasskeyFetchCallback(
    val sessionId: String,
    private val handler: PasskeyFetchHandler
) : PasskeyCallback {
    override fun onError(state: Int, errorInfo: String?) {
        handler.result.success(JsonResult.build(state, errorInfo))
    }

    override fun onSuccess(jsonStr: String?) {
        if (jsonStr != null) {
            val resp = GetPasskeyResponse()
            resp.sessionId = sessionId
            // Parse failures, including a payload with no assertion object, become an error reply
            // carrying the exception message instead of escaping the callback.
            try {
                val passkeyData =
                    Gson().fromJson(jsonStr, PasskeyAuthResponse::class.java)
                resp.credentialId = passkeyData.credentialId
                val assertion = passkeyData.assertion
                resp.clientDataJSON = assertion.clientDataJSON
                resp.authenticatorData = assertion.authenticatorData
                resp.signature = assertion.signature
                handler.result.success(JsonResult.toJson4(resp))
            } catch (e: Exception) {
                handler.result.success(JsonResult.messageError(e.message))
            }
        } else {
            handler.result.success(
                JsonResult.messageError(
                    handler.context.getString(
                        R.string.login_unify_net_error
                    )
                )
            )
        }
    }
}
