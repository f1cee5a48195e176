/*
 * Adds headers to outgoing HTTP requests unless the routed NetworkConfig reports the app case,
 * where the request passes through unchanged. Configured headers are copied only when the request
 * has no header of that name, and a fixed business-source header is always appended.
 */
package com.didiglobal.pay.valmerex.net

import com.didi.global.fintech.service.http.NetworkConfig
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor
import com.didichuxing.foundation.rpc.RpcInterceptor
import router.UrlRouter
import java.io.IOException

class MxServiceInterceptor : HttpRpcInterceptor {

    @Throws(IOException::class)
    override fun intercept(chain: RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>): HttpResponse? {
        val config = UrlRouter.lookup(NetworkConfig::class.java).get() as NetworkConfig?

        val oldRequest = chain.request
        if (config?.isApp == true) {
            return chain.proceed(oldRequest)
        }

        val headers = oldRequest.headers
        val names = ArrayList<String>(headers.size)
        // Names are collected first so that each configured header can be checked against the
        // original request.
        headers.forEach { names.add(it.name) }

        val builder = oldRequest.toBuilder()
        config?.header?.forEach { (name, value) ->
            if (name !in names) {
                builder?.addHeader(name, value)
            }
        }

        builder?.addHeader("wsgbizsource", "mx-fintech")
        return chain.proceed(builder?.build())
    }
}
