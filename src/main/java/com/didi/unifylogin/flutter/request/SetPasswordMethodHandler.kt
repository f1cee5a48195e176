/*
 * Handles a Flutter method call that sets a new password for the account held in the current
 * request state. It builds a SetPasswordParam with the stored token and encodes the password when
 * LoginApiConfig requires it. It then sends the request through LoginRpcService and answers the
 * Flutter result once from the asynchronous callback.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.api.LoginApiConfig
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.EventTracker
import com.didi.unifylogin.utils.PasswordEncoder
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import loginrpc.LoginRpcService
import store.LoginStore
import java.io.IOException

class SetPasswordMethodHandler(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseMethodHandler(context, call, result) {
    override fun execute() {
        var newPassword: String? = getMethodCall().argument("new_password")
        val param: SetPasswordParam = SetPasswordParam(getContext(), getRequestState().getScene())
            .setToken(LoginStore.getInstance().getToken()).setAccount(getRequestState().getAccount())
        // Encrypt type 1 is set only on the encoded path. The plain path sends the argument,
        // possibly null, with no type set.
        if (LoginApiConfig.shouldEncryptPassword()) {
            param.setPassword(PasswordEncoder.encode(getContext(), newPassword))
                .setEncryptType(1)
        } else {
            param.setPassword(newPassword)
        }

        LoginRpcService.getInstance(getContext()).setPassword(param,  object : ResponseCallback<BaseResponse>() {
            override fun onFailure(call: RpcCall?, e: IOException?) {
                super.onFailure(call, e)
                reply(JsonResult.messageError(getContext().getResources().getString(R.string.login_unify_net_error)))
            }

            override fun onSuccess(rpcResponse: RpcResponse<BaseResponse>?) {
                super.onSuccess(rpcResponse)
                val response = rpcResponse?.getContent()
                // A missing body is answered the same way as a network failure, not as an errno.
                if (response == null) {
                    reply(JsonResult.messageError(getContext().getResources().getString(R.string.login_unify_net_error)))
                    return
                }
                when (response.errno) {
                    // Only errno 0 counts as success, and the full response is passed back through
                    // toJson4.
                    0 -> {
                        reply(JsonResult.toJson4(response))
                    }
                    else -> {
                        reply(JsonResult.build(
                            response.errno,
                            if(!TextUtils.isEmpty(response.error)){
                                response.error
                            }else{
                                (getContext().getResources().getString(R.string.login_unify_net_error))
                            }
                        ))
                        // Failure is tracked with its errno only for a non-zero errno, and only
                        // after the reply. Transport failures and empty bodies send no event.
                        EventTracker("tone_p_x_login_fail_sw")
                            .add("errno", response.errno)
                            .send()
                    }
                }
            }

        })
    }


}
