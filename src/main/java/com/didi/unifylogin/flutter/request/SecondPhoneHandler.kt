/*
 * Routes Flutter calls for second-phone verification, account recycling and related post-login
 * actions to the login RPC service on a fixed account host. The call's string map becomes a
 * SecondPhoneParam in layers: a Gson round trip copies matching named fields, the raw map is
 * attached as parameter, and cell and ticket are set directly. An optional sign_response entry is
 * applied as a completed login before the request goes out. One callback answers every endpoint
 * with the JSON of the response.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.SecondPhoneParam
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse
import com.didi.unifylogin.base.net.pojo.response.SecondPhoneResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import loginrpc.LoginRpcService
import store.LoginStore
import java.io.IOException

class SecondPhoneHandler(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseMethodHandler(context, call, result) {

    override fun handleRequest() {
        val params = getMethodCall().arguments as HashMap<String, String>
        // An account session supplied under X-IBT-Account-Session is passed to the shared
        // LoginStore before any request is built; when the key is absent the store is left
        // untouched.
        if (params["X-IBT-Account-Session"] != null) {
            LoginStore.getInstance().setAccountSession(params["X-IBT-Account-Session"])
        }
        val responseCallback = object : ResponseCallback<SecondPhoneResponse>() {
            override fun onFailure(rpcCall: RpcCall, e: IOException) {
                super.onFailure(rpcCall, e)
                reply(JsonResult.messageError(getContext().getResources().getString(R.string.login_unify_net_error)))
            }

            override fun onSuccess(rpcResponse: RpcResponse<SecondPhoneResponse>?) {
                super.onSuccess(rpcResponse)
                val result = rpcResponse?.getResult()
                // A null response or result gets an empty error message rather than the
                // network-error text.
                if (result == null) {
                    reply(JsonResult.messageError(""))
                    return
                }
                if (result.errno == 0) {
                    reply(JsonResult.toJson4(result))
                } else {
                    // On a non-zero errno a blank error is filled from errmsg, so the reply
                    // carries the server's message in error when it came in either field; e.g.
                    // error empty and errmsg "x" replies with error "x".
                    if (TextUtils.isEmpty(result.error)) {
                        result.error = result.errmsg
                    }
                    reply(JsonResult.toJson4(result))
                }
            }
        }
        val secondPhoneParams =
            SecondPhoneParam(getContext(), getStore().getScene())
        try {
            // Serializing the map to JSON and parsing it as SecondPhoneParam copies every entry
            // whose key matches a field's JSON name; the fields listed below are then moved onto
            // the object built with context and scene.
            val gsonParams = Gson().toJson(params).let {
                Gson().fromJson(it, SecondPhoneParam::class.java)
            }
            secondPhoneParams.method_type = gsonParams.method_type
            secondPhoneParams.verification_data = gsonParams.verification_data
            secondPhoneParams.uid = gsonParams.uid
            secondPhoneParams.user_type = gsonParams.user_type
            secondPhoneParams.first_name = gsonParams.first_name
            secondPhoneParams.last_name = gsonParams.last_name
            secondPhoneParams.os_type = gsonParams.os_type
            secondPhoneParams.open_passkey = gsonParams.open_passkey
            secondPhoneParams.invoke_scene = gsonParams.invoke_scene
            // sign_response carries a login result; it is applied only when it parses to a
            // response with a non-empty ticket and a positive uid, so uid 0 skips it, and a parse
            // failure is logged without stopping the request.
            if (params.containsKey("sign_response")) {
                try {
                    val result = Gson()
                        .fromJson(Gson().toJson(params["sign_response"]), BaseLoginSuccessResponse::class.java)
                    if (result != null) {
                        if (result.ticket.isNotEmpty() && result.uid > 0) {
                            handleLoginSuccess(result)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // The entry is removed before the map is stored, so parameter never holds
                // sign_response.
                params.remove("sign_response")
            }
            secondPhoneParams.parameter = params
        } catch (e: Exception) {
            // A failure anywhere in this copying leaves the later fields and parameter unset, but
            // the request below is still sent.
            e.printStackTrace()
        }
        // cell and ticket are set outside the try so they are filled even when the Gson copy
        // failed.
        params["cell"]?.let {
            secondPhoneParams.cell = it
        }
        params["ticket"]?.let {
            secondPhoneParams.ticket = it
        }
        // Each method name maps to the endpoint of the same name on the fixed host; any other name
        // sends no request.
        when (getMethodCall().method) {
            "secondPhoneGetAuthMethods" -> {
                LoginRpcService
                    .getServiceForHost(getContext(), "https://account-service.example")
                    .secondPhoneGetAuthMethods(secondPhoneParams, responseCallback)
            }
            "secondPhoneSubmitVerifyInfo" -> {
                LoginRpcService
                    .getServiceForHost(getContext(), "https://account-service.example")
                    .secondPhoneSubmitVerifyInfo(secondPhoneParams, responseCallback)
            }
            "getUserInfoByTicket" -> {
                LoginRpcService
                    .getServiceForHost(getContext(), "https://account-service.example")
                    .getUserInfoByTicket(secondPhoneParams, responseCallback)
            }
            "recycleCheck" -> {
                LoginRpcService
                    .getServiceForHost(getContext(), "https://account-service.example")
                    .recycleCheck(secondPhoneParams, responseCallback)
            }
            "secondPhoneCheckDissociate" -> {
                LoginRpcService
                    .getServiceForHost(getContext(), "https://account-service.example")
                    .secondPhoneCheckDissociate(secondPhoneParams, responseCallback)
            }
            "recycleConfirm" -> {
                LoginRpcService
                    .getServiceForHost(getContext(), "https://account-service.example")
                    .recycleConfirm(secondPhoneParams, responseCallback)
            }
            "secondPhoneDissociate" -> {
                LoginRpcService
                    .getServiceForHost(getContext(), "https://account-service.example")
                    .secondPhoneDissociate(secondPhoneParams, responseCallback)
            }
            "userPostLoginAction" -> {
                LoginRpcService
                    .getServiceForHost(getContext(), "https://account-service.example")
                    .userPostLoginAction(secondPhoneParams, responseCallback)
            }
            "storeUserName" -> {
                LoginRpcService
                    .getServiceForHost(getContext(), "https://account-service.example")
                    .storeUserName(secondPhoneParams, responseCallback)
            }
            "whatsAppNotify" -> {
                LoginRpcService
                    .getServiceForHost(getContext(), "https://account-service.example")
                    .whatsAppNotify(secondPhoneParams, responseCallback)
            }
        }
    }
}
