/*
 * Adds the host app's request headers (NetworkConfig.header, found through the router) to each
 * cashier RPC request that does not carry them already; a header the request has with a non-empty
 * value is kept. The fintech headers and token keys are handled by CashierCommonInterceptor. With
 * no NetworkConfig service, or no headers, the request passes unchanged.
 */
package com.didi.global.fintech.cashier.network

import android.text.TextUtils
import com.didi.global.fintech.service.http.NetworkConfig
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor
import com.didichuxing.foundation.rpc.RpcInterceptor
import router.UrlRouter

class CashierInterceptor : HttpRpcInterceptor {

    private val networkConfig: NetworkConfig? = UrlRouter.load(NetworkConfig::class.java).get()

    override fun intercept(chain: RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>): HttpResponse {
        val request = chain.request
        val headers = networkConfig?.header
        if (headers.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        val builder = request.newBuilder()
        for ((key, value) in headers) {
            if (TextUtils.isEmpty(request.getHeader(key))) {
                builder.addHeader(key, value)
            }
        }
        return chain.proceed(builder.build())
    }
}
