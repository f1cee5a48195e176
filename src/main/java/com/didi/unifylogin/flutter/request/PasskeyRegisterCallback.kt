/*
 * Receives the outcome of a passkey creation started by PasskeyRegisterHandler and answers that
 * handler's Flutter result once per outcome. On success, Gson parses the platform JSON. Its
 * credential id and attestation fields are copied into a CreatePasskeyResponse, together with the
 * session, user id and user name captured when registration began.
 */
package com.didi.unifylogin.flutter.request

import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.pojo.response.CreatePasskeyDataResponse
import com.didi.unifylogin.base.net.pojo.response.CreatePasskeyResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.passkey.PasskeyCallback
import com.google.gson.Gson

class PasskeyRegisterCallback(
    val sessionId: String,
    val userId: String,
    val userName: String,
    val handler: PasskeyRegisterHandler
) : PasskeyCallback {
    /**
     * The state code and message are passed straight through as the result code and text.
     */
    override fun onError(state: Int, errorInfo: String?) {
        handler.result.success(JsonResult.build(state, errorInfo))
    }

    override fun onSuccess(jsonStr: String?) {
        if (jsonStr != null) {
            val resp = CreatePasskeyResponse()
            resp.sessionId = sessionId
            resp.userId = userId.toLong()
            resp.userName = userName
            try {
                val passkeyData =
                    Gson().fromJson(jsonStr, CreatePasskeyDataResponse::class.java)
                resp.credentialId = passkeyData.credentialId
                val attestation = passkeyData.attestation
                resp.clientDataJSON = attestation.clientDataJSON
                resp.attestationObject = attestation.attestationObject
                handler.result.success(JsonResult.toJson4(resp))
            } catch (e: Exception) {
                e.printStackTrace()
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
