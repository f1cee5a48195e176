/*
 * Adds the shared HTTP headers from PayBaseParamUtil to every outgoing OkHttp request before
 * passing it down the chain.
 */
package com.didi.payment.base.interceptor

import com.didi.payment.base.utils.PayBaseParamUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class HeaderInterceptorRabbit : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response? {
        var request: Request = chain.request()
        val httpHeaders = PayBaseParamUtil.getHttpHeaders()
        // When the map is null or empty, the original request is forwarded without being rebuilt.
        if (httpHeaders != null && !httpHeaders.isEmpty()) {
            val newBuilder: Request.Builder = request.newBuilder()
            for ((key, value) in httpHeaders) {
                newBuilder.addHeader(key, value)
            }
            // OkHttp requests are immutable, so the rebuilt copy replaces the local reference.
            request = newBuilder.build()
        }
        // 继续处理请求
        return chain.proceed(request)
    }
}
