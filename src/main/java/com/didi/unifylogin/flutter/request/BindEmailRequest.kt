/*
 * Binds a new email address to the account by checking a code, for a Flutter method call.
 * bindEmail copies the channel arguments and the ticket held in LoginStore into a
 * BindEmailByEmailCodeParam and sends it through LoginRpcService. On errno 0 the callback records
 * the email and its bound state in LoginStore before replying. Every other outcome is answered
 * with an error on the channel.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.BindEmailByEmailCodeParam
import com.didi.unifylogin.base.net.pojo.response.BindEmailByEmailCodeResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.EventTracker
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import store.LoginStore
import loginrpc.LoginRpcService
import java.io.IOException

class BindEmailRequest(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseMethodHandler(
        context,
        call,
        result
    ) {

    fun bindEmail() {
        val param = BindEmailByEmailCodeParam(getContext(), getMessenger().getSceneNum()).also {
            it.newEmail = getMethodCall().argument<String>("new_email")
            it.code = getMethodCall().argument<String>("code")
            it.codeType = getMethodCall().argument<Int>("code_type") ?: 2//默认验证码是邮箱的验证码
            // The ticket is read from LoginStore, not from the call arguments.
            it.ticket = LoginStore.getInstance().getTicket()
            // Missing user_type_new and bind_email_scene both default to 0.
            it.user_type_new = getMethodCall().argument<Int>("user_type_new") ?: 0
            it.bind_email_scene = getMethodCall().argument<Int>("bind_email_scene") ?: 0
            it.session_id = getMethodCall().argument("session_id")
        }

        LoginRpcService.getInstance(getContext()).bindEmailByEmailCode(param, object :
            ResponseCallback<BindEmailByEmailCodeResponse>() {
            override fun addCustomTrackParams(event: EventTracker) {
                // The tracked code_type is the value after defaulting, so it is 2 when the
                // argument was absent.
                event.add("code_type", param.codeType)
            }

            override fun onFailure(call: RpcCall?, exception: IOException?) {
                super.onFailure(call, exception)
                reply(
                    JsonResult.messageError(
                        getContext().resources.getString(R.string.login_unify_net_error)
                    )
                )
            }

            override fun onSuccess(response: RpcResponse<BindEmailByEmailCodeResponse>?) {
                // Here base handling runs before any reply, including when the content is empty.
                super.onSuccess(response)
                val responseData = response?.getContent()
                if (null == responseData) {
                    reply(
                        JsonResult.messageError(getContext().getString(R.string.login_unify_net_error))
                    )
                } else {
                    if (responseData.errno == 0) {
                        // The stored email and the bound flag are updated before the success reply
                        // is sent.
                        LoginStore.getInstance().setEmail(responseData.email)
                        LoginStore.getInstance().setEmailBound(true)
                        reply(JsonResult.toJson4(responseData))
                    } else {
                        // The server's error text is preferred, and an empty one falls back to the
                        // generic network error string. The server errno is passed back with it.
                        val error =
                            if (!TextUtils.isEmpty(responseData.error)) responseData.error else getContext().resources.getString(
                                R.string.login_unify_net_error
                            )
                        reply(JsonResult.build(responseData.errno, error))
                    }
                }
            }
        })
    }


}
