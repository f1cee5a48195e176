/*
 * Requests a verification code by SMS or email for a Flutter method call and records what the
 * sign-in step needs. sendVerifyCode picks the target: an email when codeType is 2, otherwise a
 * cell from the call, the messenger or LoginStore. It stamps the send time in the messenger and
 * sends a CodeMtParam through LoginRpcService. On success the callback stores the code length,
 * type, prompt and voice support in the messenger, where SignInByCodeRequest reads them, and
 * replies to Flutter.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.EventTracker
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import store.LoginStore
import loginrpc.LoginRpcService
import java.io.IOException

/**
 * 验证码 SendVerifyCode
 */
class SendCodeRequest(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseMethodHandler(context, call, result) {

    fun sendVerifyCode() {
        // codeType is required, since the non-null assertion throws when it is absent. Any numeric
        // type is accepted and converted to Int.
        val codeType = getMethodCall().argument<kotlin.Number>("codeType")!!.toInt()
        val cell = getMethodCall().argument<String>("cell")
        val emailAddr = getMethodCall().argument<String?>("email")
        val scene = getMethodCall().argument<Int?>("scene")
        if(cell != null){
            getMessenger().setCell(cell)
        }
        // A cell argument replaces the stored one. If the messenger still has no non-empty cell,
        // the cell in LoginStore is used.
        if (getMessenger().getCell() == null || getMessenger().getCell().isEmpty()) {
            getMessenger().setCell(LoginStore.getInstance().getCell())
        }
        val param = CodeMtParam(getContext(), getMessenger().getSceneNum()).setCodeType(codeType)
        // scene is applied only in the email branch. A codeType of 2 without an email falls
        // through to the cell branch.
        if (codeType == 2 && emailAddr != null) {//codeType传2的时候需要传递email参数
            param.setEmail(emailAddr)

            if (scene != null) {
                param.setScene(scene)
            }
        } else {
            param.setCell(getMessenger().getCell())
        }
        // The send time is stamped before the request goes out, so it is set even if sending
        // fails. SignInByCodeRequest subtracts it from its own uptime to get the input duration.
        getMessenger().setCodeSendTime(SystemClock.uptimeMillis())

        LoginRpcService.getInstance(getContext()).sendCode(param, object :
            ResponseCallback<CodeMtResponse>() {
            override fun addCustomTrackParams(event: EventTracker) {
                event.add("code_type", codeType)
                event.add("code_scene", param.getScene())

                getLogger().debug("FCodeMT addCustomTrackParams: sceneIsNull=${scene == null}, explicitScene=$scene, paramScene=${param.getScene()}, messengerScene=${getMessenger().getSceneNum()}")

                if (scene != null) {
                    event.add("scene", scene)
                }
            }

            override fun onFailure(call: RpcCall?, exception: IOException?) {
                super.onFailure(call, exception)
                exception?.printStackTrace()
                reply(JsonResult.messageError(getContext().getString(R.string.login_unify_net_error)))
            }

            override fun onSuccess(response: RpcResponse<CodeMtResponse>?) {
                super.onSuccess(response)
                val codeMTResponse = response?.getContent()
                if (null == codeMTResponse) {
                    reply(JsonResult.messageError(getContext().getString(R.string.login_unify_net_error)))
                    return
                }

                // The code length changes only when the response has a pattern, and a pattern
                // without codeLen stores 0.
                codeMTResponse?.let {
                    codeMTResponse.pattern?.let {
                        getMessenger().setCodeLength(codeMTResponse.pattern?.codeLen ?: 0)
                    }
                }
                // errno 0 saves the code type, prompt and voice support. errno 41002 and 41027
                // remember the current cell as the last cell. Both cases reply with the full
                // response.
                when (codeMTResponse?.errno ?: 0) {

                    0 -> {
                        getMessenger().setCodeType(codeMTResponse?.code_type ?: 0)
                        getMessenger().setPrompt(codeMTResponse?.prompt)
                        getMessenger().setVoiceSupport(codeMTResponse?.voiceSupport)
                        reply(JsonResult.toJson4(codeMTResponse))
                    }
                    41002, 41027 -> {
                        getMessenger().setLastCell(getMessenger().getCell())
                        reply(JsonResult.toJson4(codeMTResponse))
                    }
                    else -> {
                        // Other errors reply with the server text, or the generic network error
                        // when that text is empty. A toast tracking event is then sent with the
                        // same errno and message.
                        val tip = if (TextUtils.isEmpty(codeMTResponse?.error)) getContext().getString(
                            R.string.login_unify_net_error
                        ) else codeMTResponse?.error
                        reply(JsonResult.build(codeMTResponse.errno, tip))
                        EventTracker("tone_p_x_toast_sw")
                            .add("err_code", codeMTResponse?.errno?.toInt() ?: 0)
                            .add("err_massage", tip)
                            .send()
                    }
                }
            }
        })
    }
}
