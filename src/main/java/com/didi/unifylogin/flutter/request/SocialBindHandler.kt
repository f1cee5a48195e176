/*
 * Binds a social account to the logged-in user. The Flutter arguments, the stored login token and
 * the session's auth config are packed into an AuthParam with action "bind", which
 * LoginRpcService.bindSocial sends. The anonymous ResponseCallback turns the RPC outcome into a
 * single reply. A transport failure or empty body gives a network-error message. Errno 0 gives the
 * serialized response. Any other errno is returned with the server's message.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.pojo.request.AuthParam
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.EventTracker
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import loginrpc.LoginRpcService
import store.LoginStore
import com.didi.unifylogin.base.net.ResponseCallback

class SocialBindHandler(
    context: Context,
    call: MethodCall,
    result: MethodChannel.Result
) : BaseMethodHandler(
    context, call, result
) {

    fun bindSocialAccount() {
        // The "id_token" value is sent as the session token. Either argument may be null and is
        // passed on as is.
        val code: String? = call.argument<String>("id_token")
        val authChannel: String? = call.argument<String>("auth_channel")

        val authParam = AuthParam(context, loginSession.getAuthConfig())
            .withLoginToken(LoginStore.getInstance().token)
            .withAuthChannel(authChannel).withSessionToken(code).withAction("bind")

        LoginRpcService.getInstance(context)
            .bindSocial(
                authParam,
                object : ResponseCallback<BaseResponse?>() {
                    // The superclass hook runs first, then Flutter gets the localized network
                    // error text instead of the IOException detail.
                    override fun onFailure(rpcCall: RpcCall, e: IOException) {
                        super.onFailure(rpcCall, e)
                        reply(
                            JsonResult.messageError(
                                context.resources.getString(R.string.login_unify_net_error)
                            )
                        )
                    }

                    override fun onSuccess(rpcResponse: RpcResponse<BaseResponse?>) {
                        super.onSuccess(rpcResponse)
                        val data = rpcResponse?.data
                        if (data == null) {
                            reply(
                                JsonResult.messageError(
                                    context.resources.getString(
                                        R.string.login_unify_net_error
                                    )
                                )
                            )
                            return
                        }
                        // Errno 0 means the bind succeeded. Only in that case is a link event
                        // tracked, tagged with the session's login source, before replying.
                        if (data.errno == 0) {
                            EventTracker("tone_p_x_login_linkphone_sc")
                                .addParam("social", loginSession.loginSource)
                                .track()
                            reply(JsonResult.toJson4(data))
                        } else {
                            reply(
                                JsonResult.build(
                                    data.errno,
                                    if (!TextUtils.isEmpty(data.error)) data.error else context.resources.getString(
                                        R.string.login_unify_net_error
                                    )
                                )
                            )
                        }
                    }
                })
    }
}
