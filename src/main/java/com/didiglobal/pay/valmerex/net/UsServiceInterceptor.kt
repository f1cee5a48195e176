/*
 * Tags every outgoing request with a fixed business-source header for us-fintech, then passes the
 * rebuilt request down the chain.
 */
package com.didiglobal.pay.valmerex.net

import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor
import com.didichuxing.foundation.rpc.RpcInterceptor
import java.io.IOException

/**
 * us-fintech http请求拦截器
 * */
class UsServiceInterceptor : HttpRpcInterceptor {

    @Throws(IOException::class)
    override fun intercept(chain: RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>): HttpResponse? {
        val oldRequest = chain.request
        val builder = oldRequest?.toBuilder()
        // No config is consulted here, unlike the Mx interceptor, so the header is added in the
        // app case too.
        builder?.addHeader("wsgbizsource", "us-fintech")
        return chain.proceed(builder?.build())
    }
}
