/*
 * Signs the user in with an external authorization session. signByAuth builds an AuthParam from
 * the Flutter arguments and sends it through LoginRpcService. The callback then either completes
 * login through handleLoginSuccess or replies with the raw response. handleLoginSuccess saves the
 * login in LoginStore and selects the user's country rule when one is found. It replies only after
 * that, so Flutter hears back once native state is saved.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.base.net.pojo.request.AuthParam
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse
import com.didi.unifylogin.base.net.pojo.response.SignByAuthResponse
import com.didi.unifylogin.country.CountryManager
import com.didi.unifylogin.flutter.JsonResult
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import loginrpc.LoginRpcService
import store.LoginStore
import com.didi.unifylogin.base.net.ResponseCallback

class SignByAuthHandler(
    context: Context,
    call: MethodCall,
    result: MethodChannel.Result
) : BaseMethodHandler(
    context, call, result
) {

    override fun handleLoginSuccess(data: BaseLoginSuccessResponse) {
        LoginStore.getInstance().saveLoginResponse(data)
        LoginStore.getInstance().setUserType(data.userType)
        // An unknown country id leaves the currently selected rule unchanged.
        val rule: CountryListResponse.CountryRule? =
            CountryManager.getInstance().findRule(data.countryId)
        if (rule != null) {
            CountryManager.getInstance().selectRule(rule)
        }
        LoginStore.getInstance().saveLoginSuccess(
            data,
            loginSession
        )
        reply(JsonResult.toJson4(data))
    }

    fun signByAuth() {
        // The same acc_session_id value is sent both as the session token and as the session id.
        val sessionId: String? = call.argument<String>("acc_session_id")
        var authChannel: String? = call.argument<String>("auth_channel")
        // A missing or empty auth channel falls back to a fixed default.
        if (authChannel == null || TextUtils.isEmpty(authChannel)) {
            authChannel = "didi_fintech"
        }

        val authParam = AuthParam(
            context,
            loginSession.getAuthConfig()
        ).withAuthChannel(authChannel)
            .withSessionToken(sessionId)
            .withAuthType(1)
            .withSessionId(sessionId)

        LoginRpcService.getInstance(context)
            .signByAuth(
                authParam,
                object : ResponseCallback<SignByAuthResponse?>() {
                    // Transport failures and empty bodies both answer with an error message, so
                    // every request gets exactly one reply.
                    override fun onFailure(rpcCall: RpcCall, e: IOException) {
                        super.onFailure(rpcCall, e)
                        reply(JsonResult.messageError(""))
                    }

                    override fun onSuccess(rpcResponse: RpcResponse<SignByAuthResponse?>) {
                        super.onSuccess(rpcResponse)
                        val data = rpcResponse?.data
                        if (data == null) {
                            reply(JsonResult.messageError(""))
                            return
                        }
                        // On errno 0, email and credential are stored only when non-empty, while
                        // the cell is always stored. handleLoginSuccess sends the reply, and the
                        // return skips the generic reply below.
                        if (0 == data.errno) {
                            if (!TextUtils.isEmpty(data.email)) {
                                loginSession.updateEmail(data.email)
                            }
                            if (!TextUtils.isEmpty(data.credential)) {
                                loginSession.updateCredential(data.credential)
                            }
                            loginSession.updateCell(data.cell)
                            handleLoginSuccess(data)
                            return
                        } else {
                            // On a nonzero errno the cell is still recorded in the session, and
                            // the response then goes back unchanged with its errno.
                            loginSession.updateCell(data.cell)
                        }
                        reply(JsonResult.toJson4(data))
                    }
                })
    }
}
