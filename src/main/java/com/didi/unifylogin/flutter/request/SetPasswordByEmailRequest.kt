/*
 * Sets or resets a password from an email address and the code sent to it, for a Flutter method
 * call. setPasswordByEmail fills a SetPasswordParamByEmail, encrypting the password when the
 * config allows it. It sends the param through LoginRpcService and returns the server's content to
 * Flutter.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.api.LoginApiConfig
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParamByEmail
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.PasswordEncoder
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import loginrpc.LoginRpcService
import java.io.IOException

/**
 *  通过邮箱设置或者重置密码
 */
class SetPasswordByEmailRequest(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseMethodHandler(context, call, result) {

    fun setPasswordByEmail() {
        val code: String? = getMethodCall().argument("code")
        val email: String? = getMethodCall().argument("email")
        var scene: Int? = getMethodCall().argument("scene")
        // A scene argument takes precedence; otherwise the messenger's current scene is used.
        scene = scene ?: getMessenger().getSceneNum()
        val password: String? = getMethodCall().argument("password")
        val setPasswordByEmailParam = SetPasswordParamByEmail(getContext(), scene)
        setPasswordByEmailParam.setCode(code)
        setPasswordByEmailParam.setEmail(email)
        // With encryption enabled, a null result from PasswordEncoder falls back to the plain
        // password with encrypt flag 0. With encryption disabled, the plain password is sent and
        // the flag is left unset.
        if (LoginApiConfig.isPasswordEncryptEnabled()) {
            var pwd = PasswordEncoder.encrypt(getContext(), password)
            if (null != pwd) {
                setPasswordByEmailParam.setEncryptFlag(1)
                setPasswordByEmailParam.setPassword(pwd)
            } else {
                setPasswordByEmailParam.setEncryptFlag(0)
                setPasswordByEmailParam.setPassword(password)
            }
        } else {
            setPasswordByEmailParam.setPassword(password)
        }

        LoginRpcService.getInstance(getContext()).setPasswordByEmail(setPasswordByEmailParam, object :
            ResponseCallback<BaseLoginSuccessResponse>() {

            override fun onFailure(call: RpcCall?, exception: IOException?) {
                super.onFailure(call, exception)
                exception?.printStackTrace()
                reply(JsonResult.messageError(getContext().getString(R.string.login_unify_net_error)))
            }

            override fun onSuccess(response: RpcResponse<BaseLoginSuccessResponse>?) {
                super.onSuccess(response)
                val data = response?.getContent()
                // Any non-empty content is returned as JSON regardless of errno, and empty content
                // becomes the generic network error.
                if (null == data) {
                    reply(JsonResult.messageError(getContext().getString(R.string.login_unify_net_error)))
                } else {
                    reply(JsonResult.toJson4(data))
                }
            }
        })
    }
}
