/*
 * Signs the user in with a one-time code for a Flutter method call. signInByCode reads the channel
 * arguments and falls back to values kept in the shared messenger: the code type, the cell and the
 * time the code was sent. It builds a SignInByCodeParam and sends it through LoginRpcService. The
 * callback adds tracking fields and then hands a success to handleLoginSuccess, switches into
 * email verification, or returns the response or a network error to Flutter.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.api.LoginGlobals
import com.didi.unifylogin.base.model.FragmentMessenger
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.EventTracker
import com.didi.unifylogin.utils.LoginState
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.login.callback.LoginRegistry
import loginrpc.LoginRpcService
import java.io.IOException

class SignInByCodeRequest(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseMethodHandler(context, call, result) {

    /**
     * Milliseconds from when the code was sent, as recorded in the messenger, to this call. It
     * stays 0 when no send time was recorded.
     */
    private var inputDuration: Long = 0

    fun signInByCode() {
        val code: String? = getMethodCall().argument("code")
        val email: String? = getMethodCall().argument("email")
        val verifySessionId: String? = getMethodCall().argument("verify_session_id")
        val uid: Long = getMethodCall().argument("uid") ?: 0L
        //是否自动填充，默认不自动填充
        val autoFill: Boolean = getMethodCall().argument("auto_fill") ?: false
        // Without a codeType argument, the type stored in the messenger is used; SendCodeRequest
        // sets that value from the code_type of a successful send.
        val codeType: Int = getMethodCall().argument("codeType") ?: getMessenger().getCodeType()

        val loginType: Int? = getMethodCall().argument("login_type")

        // Both values come from SystemClock.uptimeMillis. For example, a code sent at 10000 and
        // used at 25500 gives 15500 ms.
        val validateInputDurationOp = getMessenger().getCodeSendTime()
        if (validateInputDurationOp != 0L) {
            inputDuration = SystemClock.uptimeMillis() - getMessenger().getCodeSendTime()
        }

        getMessenger().setCode(code)
        LoginRegistry.prepare()
        val logV = LoginGlobals.verifyToken
        val verifyToken: String? = if (TextUtils.isEmpty(null)) logV else null

        val param = SignInByCodeParam(getContext(), getMessenger().getSceneNum()).setVerifySessionId(verifySessionId).setUid(uid).setCodeType(codeType)
            .setCode(code).setVerifyToken(verifyToken).setMfaVersion(1).setAutoFill(autoFill)

        // A non-empty email selects email sign-in, and login_type is sent only with it. Otherwise
        // the cell held by the messenger identifies the account.
        if (!email.isNullOrEmpty()) {
            param.setEmail(email)
            if (loginType != null) {
                param.setLoginType(loginType)
            }
        } else {
            param.setCell(getMessenger().getCell())
        }

        LoginRpcService.getInstance(getContext()).signInByCode(param, object :
            ResponseCallback<SignInByCodeResponse>() {
            override fun addCustomTrackParams(event: EventTracker) {
                // Integer division drops the remainder, so 15500 ms is tracked as 15 and anything
                // under one second as 0.
                event.add(
                    "duration_since_input",
                    (inputDuration / 1000).toInt()
                )

                event.add("code_type", codeType)
                event.add("auto_fill", autoFill)
            }

            override fun onFailure(call: RpcCall?, exception: IOException?) {
                super.onFailure(call, exception)
                reply(JsonResult.messageError(getContext().getString(R.string.login_unify_net_error)))
            }

            override fun onSuccess(response: RpcResponse<SignInByCodeResponse>) {
                // Empty content is answered as a network error and returns before super.onSuccess
                // runs.
                if (response.getContent() == null) {
                    reply(JsonResult.messageError(getContext().getString(R.string.login_unify_net_error)))
                    return
                }

                val signInByCodeResponse = response.getContent() ?: SignInByCodeResponse()
                val errno = signInByCodeResponse.errno
                // errno 0 records sms as the login method and passes the response and channel
                // result to handleLoginSuccess. errno 41012 stores the email texts, swaps in a new
                // FragmentMessenger and sets STATE_VERIFY_EMAIL before replying. Any other errno
                // is returned unchanged as JSON.
                when (errno) {
                    0 -> {
                        getMessenger().setLoginMethod("sms")
                        handleLoginSuccess(signInByCodeResponse, getResult(), null, true)
                    }
                    41012 -> {
                        getMessenger().setVerifyEmailTexts(signInByCodeResponse.verifyEmailTexts?.toString())
                        setMessenger(FragmentMessenger.newInstance())
                        setLoginState(LoginState.STATE_VERIFY_EMAIL)
                        reply(JsonResult.toJson4(signInByCodeResponse))
                    }
                    else -> {
                        reply(JsonResult.toJson4(signInByCodeResponse))
                    }
                }
                super.onSuccess(response)
            }
        })
    }
}
