/*
 * Fetches the popular-country list for the login screen and returns it to Flutter as JSON. execute
 * optionally pins a country taken from the call arguments. It then sends the request through a
 * LoginRpcService bound to a fixed host instead of the default instance. The callback replies once
 * per outcome. An empty body gives an empty error message, a transport failure gives the localized
 * network error, and a parsed list goes back whole.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.CountryRequseParam
import com.didi.unifylogin.base.net.pojo.response.PopularCountryListResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import loginrpc.LoginRpcService
import java.io.IOException

class CountryListHandler(
    context: Context, call: MethodCall, result: MethodChannel.Result
) : BaseMethodHandler(context, call, result) {
    override fun execute() {
        val pinnedCountry = call.argument<String>("pinned_country")

        val countryRequseParam = CountryRequseParam(context)
        // TextUtils.isEmpty is true for both null and "", so the pinned country is set only when
        // Flutter passes a non-blank value.
        if (!TextUtils.isEmpty(pinnedCountry)) {
            countryRequseParam.setPinnedCountry(pinnedCountry)
        }

        // This instance is tied to the given host, so this request does not use the host of the
        // getInstance(context) services used by the other handlers.
        LoginRpcService.getInstanceForHost(
            context,
            "https://login.example"
        ).countryList(
            countryRequseParam,
            object : ResponseCallback<PopularCountryListResponse>() {
                override fun onSuccess(response: RpcResponse<PopularCountryListResponse>) {
                    super.onSuccess(response)

                    val countryListResponse = response.content
                    if (countryListResponse == null) {
                        sendResult(
                            JsonResult.messageError(
                                ""
                            )
                        )
                        return
                    }

                    // The whole response object is serialized, so Flutter reads the list and any
                    // error fields from the same JSON.
                    sendResult(JsonResult.toJson4(countryListResponse))
                }

                // Parameters are non-null here, so the exception can be printed without a null
                // check.
                override fun onFailure(request: RpcCall, exception: IOException) {
                    sendResult(
                        JsonResult.messageError(
                            context.resources.getString(R.string.login_unify_net_error)
                        )
                    )
                    exception.printStackTrace()
                }
            }
        )
    }
}
