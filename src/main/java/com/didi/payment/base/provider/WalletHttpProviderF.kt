/*
 * Registers an HttpDelegate under the "walletFlutter" alias so that a shared HTTP layer can use
 * wallet-specific networking. That layer gets an RPC client carrying a RequestMonitorInterceptor,
 * a host from BaseUrlProvider, common parameters from PayBaseParamUtil, and a converter from a
 * decoded JSON map to an HttpResult. Every method reaches the app through
 * ApplicationContextProvider and keeps no state between calls.
 */
package com.didi.payment.base.provider

import com.didi.drouter.annotation.Service
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.global.fintech.service.http.HttpDelegate
import com.didi.global.fintech.service.http.HttpResult
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient
import com.didichuxing.foundation.net.rpc.http.HttpRpcClientFactory
import com.didichuxing.foundation.net.rpc.http.HttpClient
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse

@Service(
    alias = "walletFlutter",
    function = [HttpDelegate::class]
)
class WalletHttpProviderF : HttpDelegate {

    /**
     * A new client is built on every call, and no earlier client is reused.
     */
    override fun createRpcClient(): HttpRpcClient {
        return HttpRpcClientFactory()
            .newRpcClient(ApplicationContextProvider.getContext())
            .a()
            .f(RequestMonitorInterceptor())
            .build()
    }

    override fun configHost(
        host: String,
        requestUrl: String,
        requestId: Int,
        headers: Map<String, Any?>?,
        jsonObject: Map<String, Any?>?,
        jsonBody: Map<String, Any?>?
    ): String {
        // Every argument is ignored, so each request goes to the same base URL whatever its path,
        // id or headers.
        return BaseUrlProvider.getBaseUrl()
    }

    override fun parseHttpResult(
        jsonObj: MutableMap<String, out Any?>?,
        client: HttpClient?,
        request: HttpRequest?,
        response: HttpResponse?
    ): HttpResult? {
        var result: HttpResult? = null
        // A null map yields a null result, not an HttpResult filled with defaults.
        if (jsonObj != null) {
            result = HttpResult()
            // Missing or non-numeric values fall back to defaults. For example, {"errno": 1001.0}
            // gives code 1001 and message "", while a map without errno gives code -1. The data
            // field stays null unless "data" holds a map.
            result.code = (jsonObj["errno"] as? Number)?.toInt() ?: -1
            result.message = (jsonObj["errmsg"] as? String) ?: ""
            result.data = jsonObj["data"] as? MutableMap<*, *>
            result.isSuccess = result.code == 0
        }
        return result
    }

    override fun onHttpFail(
        httpClient: HttpClient?,
        request: HttpRequest?,
        response: HttpResponse?
    ) {
    }

    override fun getHttpBaseParams(
        requestUrl: String,
        requestId: Int,
        headers: Map<String, Any?>?,
        jsonObject: Map<String, Any?>?,
        jsonBody: Map<String, Any?>?
    ): MutableMap<String, Any?>? {
        // The request details are never consulted, so every request receives the same base
        // parameter map.
        return PayBaseParamUtil.getHttpBaseParams(ApplicationContextProvider.getContext())
    }

}
