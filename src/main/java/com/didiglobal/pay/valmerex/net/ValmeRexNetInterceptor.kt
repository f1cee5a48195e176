/*
 * Tracks every pay-secure request. Outside the app case, it also passes the URL through
 * removeQueryKey with the sensitive key set and appends the configured fintech headers to a copy
 * of the request.
 */
package com.didiglobal.pay.valmerex.net

import com.didi.global.fintech.service.http.NetworkConfig
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor
import com.didichuxing.foundation.rpc.RpcInterceptor
import com.didiglobal.pay.valmerex.ValmeRexConfig
import router.UrlRouter

internal class ValmeRexNetInterceptor : HttpRpcInterceptor {

    /**
     * The config is looked up once, when the interceptor is built, and reused for every request.
     */
    private val config = UrlRouter.lookup(NetworkConfig::class.java).get() as NetworkConfig?
    private val sensitiveKeys: MutableSet<String> = NetworkConfig.mutableKeys()

    /**
     * Both spellings of the passport token key join the set from NetworkConfig.mutableKeys before
     * any request is handled.
     */
    init {
        sensitiveKeys.add("passport_token")
        sensitiveKeys.add("passportToken")
    }

    override fun intercept(chain: RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>?): HttpResponse {
        ValmeRexConfig.tracker().track()

        val builder = chain!!.request.toBuilder()
        val url = chain.request.url

        config?.run {
            if (!isApp) {
                builder.url = removeQueryKey(url!!, sensitiveKeys)
                fintechHeader?.forEach {
                    builder.addHeader(it.key, it.value)
                }
            }
        }

        builder.addHeader("hintCode", "0")
        return chain.proceed(builder.build())
    }
}
