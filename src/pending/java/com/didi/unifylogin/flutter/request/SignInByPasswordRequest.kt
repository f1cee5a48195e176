/*
 * Signs the user in with a password for a Flutter method call. signInByPassword keeps the password
 * in the shared messenger and builds a SignInByPasswordParam addressed by email or by the
 * messenger's cell. It may encrypt the password, then sends the param through LoginRpcService. The
 * callback passes a success to handleLoginSuccess, or returns the server response or an error to
 * Flutter.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.api.LoginApiConfig
import com.didi.unifylogin.api.LoginGlobals
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam
import com.didi.unifylogin.base.net.pojo.response.SignInByPasswordResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.PasswordEncoder
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.login.callback.LoginRegistry
import loginrpc.LoginRpcService
import java.io.IOException

class SignInByPasswordRequest(
    context: Context,
    call: MethodCall,
    result: MethodChannel.Result
) : BaseMethodHandler(context, call, result) {

    fun signInByPassword() {
        val password = getMethodCall().argument<String?>("password")
        val verifySessionId = getMethodCall().argument<String?>("verify_session_id")
        val uid = getMethodCall().argument<Long>("uid") ?: 0L
        val email = getMethodCall().argument<String?>("email")

        val mfaVersion = getMethodCall().argument<Int?>("mfa_version")
        val loginType = getMethodCall().argument<Int?>("login_type")

        // The password is stored in the messenger first and read back from it when the param is
        // built below.
        getMessenger().setPassword(password)
        LoginRegistry.prepare()
        val logV =  LoginGlobals.verifyToken
        val verifyToken = if (TextUtils.isEmpty(null)) logV else null

        val param =
            SignInByPasswordParam(getContext(), getMessenger().getSceneNum()).setUid(uid).setVerifySessionId(verifySessionId)
                .setVerifyToken(verifyToken).setMfaVersion(1)
        // When present, mfa_version overrides the default of 1 set on the builder.
        if (mfaVersion != null) {
            param.setMfaVersion(mfaVersion)
        }
        // With an email, login_type defaults to 2 when absent. Without an email, the cell held by
        // the messenger is sent instead.
        if (!email.isNullOrEmpty()) {
            param.setEmail(email)
            param.setLoginType(loginType ?: 2)
        } else {
            param.setCell(getMessenger().getCell())
        }

        // With encryption enabled, the password is sent encrypted with encrypt flag 1. Otherwise
        // it is sent as entered and the flag is not set.
        if (LoginApiConfig.isPasswordEncryptEnabled()) {
            param.setEncryptFlag(1).setPassword(PasswordEncoder.encrypt(getContext(), getMessenger().getPassword()))
        } else {
            param.setPassword(getMessenger().getPassword())
        }

        LoginRpcService.getInstance(getContext()).signInByPassword(param, object :
            ResponseCallback<SignInByPasswordResponse>() {
            override fun onFailure(request: RpcCall, exception: IOException) {
                super.onFailure(request, exception)
                reply(JsonResult.messageError(getContext().getString(R.string.login_unify_net_error)))
            }

            override fun onSuccess(response: RpcResponse<SignInByPasswordResponse>) {
                val responseData = response.getContent()
                // Missing content is reported through JsonResult.networkError, and super.onSuccess
                // is skipped in that case.
                if (null == responseData) {
                    reply(JsonResult.networkError())
                    return
                }
                // errno 0 records password as the login method before the login-success handoff.
                // Any nonzero errno is returned to Flutter as the response JSON.
                if (responseData.errno == 0) {
                    getMessenger().setLoginMethod("password")
                    handleLoginSuccess(responseData, getResult(), null, true)
                } else {
                    reply(JsonResult.toJson4(responseData))
                }
                super.onSuccess(response)
            }
        })
    }
}
