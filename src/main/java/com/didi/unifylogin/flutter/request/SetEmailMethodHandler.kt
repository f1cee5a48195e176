/*
 * Handles a Flutter method call that sets the user's email and profile fields. Arguments are read
 * from the MethodCall, packed into a SetEmailParam with the stored token and the current scene,
 * and sent through LoginRpcService. The asynchronous callback ends in exactly one reply: a
 * network-error message on transport failure or an empty body, and otherwise a JSON result chosen
 * by errno. Some codes also update LoginStore or send tracking events.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.api.LoginApiConfig2
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.EventTracker
import com.didi.unifylogin.utils.LoginLogger
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import loginrpc.LoginRpcService
import store.LoginStore
import java.io.IOException

class SetEmailMethodHandler(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseMethodHandler(context, call, result) {

    override fun execute() {
        // Absent arguments stay null and are passed to the param setters as they are. Only
        // push_app_type and close_marketing_notify get defaults, 0 and false.
        var newEmail: String? = getMethodCall().argument("new_email")
        var firstName: String? = getMethodCall().argument("first_name")
        var lastName: String? = getMethodCall().argument("last_name")
        var promoCode: String? = getMethodCall().argument("promo_code")
        var sessionID: String? = getMethodCall().argument("session_id")
        var pushAppType: Int = getMethodCall().argument("push_app_type")?: 0
        var closeMarketingNotify: Boolean = getMethodCall().argument("close_marketing_notify")?: false
        // The token is read from LoginStore when execute runs, not when the handler is built.
        val param = SetEmailParam(getContext(), getRequestState().getScene()).setToken(LoginStore.getInstance().getToken()).setFirstName(firstName).setLastName(lastName).setNewEmail(newEmail).setPromoCode(promoCode)
        param.setSessionId(sessionID)
        param.setPushAppType(pushAppType)
        param.setCloseMarketingNotify(closeMarketingNotify)
        LoginRpcService.getInstance(getContext()).setEmail(param, object : ResponseCallback<SetEmailResponse>() {

            override fun onFailure(call: RpcCall?, e: IOException?) {
                // The base callback's handling runs before the reply is sent.
                super.onFailure(call, e)
                reply(JsonResult.messageError(getContext().resources.getString(R.string.login_unify_net_error)))
            }

            override fun onSuccess(rpcResponse: RpcResponse<SetEmailResponse>?) {
                super.onSuccess(rpcResponse)
                val response = rpcResponse?.getContent()
                if (response == null) {
                    reply(JsonResult.messageError(getContext().getString(R.string.login_unify_net_error)))
                    return
                }
                // Every listed errno forwards the whole response through toJson4, so the Flutter
                // side gets all its fields. The listed branches differ only in their side effects.
                when (response.errno) {
                    51002 -> {
                        EventTracker("tone_p_x_email_reg").send()
                        reply(JsonResult.toJson4(response))
                    }
                    41029 -> {
                        // The email the server returns is stored even though this is not errno 0,
                        // and hasEmail is left unchanged.
                        LoginStore.getInstance().setEmail(response.email)
                        reply(JsonResult.toJson4(response))
                    }
                    41030, 41060, 41062 -> {
                        reply(JsonResult.toJson4(response))
                    }
                    41061 -> {
                        LoginApiConfig2.getInstance().reportEvent(getContext(), "setEmailErrNoDangerousUser", "/passport/login/v5/setEmail", "")
                        reply(JsonResult.toJson4(response))
                    }
                    0 -> {
                        // On success the returned email is saved and the user is marked as having
                        // one.
                        LoginStore.getInstance().setEmail(response.email)
                        LoginStore.getInstance().setHasEmail(true)
                        LoginLogger.log("InputInfoPresenter: finish")
                        reply(JsonResult.toJson4(response))
                    }
                    else -> {
                        // Unlisted codes reply with only the errno and a message. If the server
                        // error is empty, the generic network-error string is used instead; for
                        // example, errno 40001 with error "" yields that string.
                        reply(JsonResult.build(
                            response.errno,
                            if(!TextUtils.isEmpty(response.error)){
                                response.error
                            }else{
                                (getContext().getResources().getString(R.string.login_unify_net_error))
                            }
                        ))
                    }
                }
            }

        })
    }
}
