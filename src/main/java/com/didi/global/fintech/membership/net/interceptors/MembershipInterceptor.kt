/*
 * Handles each outgoing request: adds a wsgbizsource value chosen by app flavour and, when the
 * router-loaded NetworkConfig reports a non-app context, rewrites the URL and adds either the
 * fintech or the general header map before proceeding.
 */
package com.didi.global.fintech.membership.net.interceptors

import com.didi.global.fintech.membership.device.DeviceApi
import com.didi.global.fintech.membership.utils.AppPackageUtils
import com.didi.global.fintech.service.http.NetworkConfig
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor
import com.didichuxing.foundation.rpc.RpcInterceptor
import router.UrlRouter
import java.io.IOException

class MembershipInterceptor : HttpRpcInterceptor {
    /**
     * Loaded once when the interceptor is created; if the router yields null, only the
     * wsgbizsource step runs.
     */
    private val networkConfig: NetworkConfig? = UrlRouter.load(NetworkConfig::class.java).get() as NetworkConfig?

    @Throws(IOException::class)
    override fun intercept(chain: RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>?): HttpResponse {
        val request = chain!!.request
        val builder = request.newBuilder()
        val originUrl = request.url
        if (AppPackageUtils.isNinetyNineApp()){
            builder.addHeader("wsgbizsource", "us-fintech")
        } else {
            builder.addHeader("wsgbizsource", "mx-fintech")
        }
        networkConfig?.apply {
            if (!isApp) {
                // The URL after removeQueryKey is both the new request URL and the input to
                // isFintechUrl, which picks the header map to copy; a null request URL throws
                // here.
                val path = removeQueryKey(originUrl!!, NetworkConfig.tokenKeys())
                builder.setUrl(path)
                if (DeviceApi.matchesAnyPath(path)) {
                    fintechHeader?.let { map ->
                        for ((key, value) in map) {
                            builder.addHeader(key, value)
                        }
                    }
                } else {
                    header?.let { map ->
                        for ((key, value) in map) {
                            builder.addHeader(key, value)
                        }
                    }
                }
            }
        }
        return chain.proceed(builder.build())
    }
}
