/*
 * Handles each outgoing request: adds a wsgbizsource value chosen by app flavour and, when the
 * router-loaded NetworkConfig reports a non-app context, rewrites the URL and adds either the
 * fintech or the general header map before proceeding.
 */
package com.didi.global.fintech.membership.net.interceptors

import com.didi.global.fintech.membership.device.DeviceApi
import com.didi.global.fintech.membership.utils.AppPackageUtils
import com.didi.global.fintech.service.http.NetworkConfig
import com.didichuxing.foundation.net.rpc.http.g_2
import com.didichuxing.foundation.net.rpc.http.h_2
import com.didichuxing.foundation.rpc.f_2
import router.UrlRouter
import java.io.IOException

class MembershipInterceptor : f_2<g_2, h_2> {
    /**
     * Loaded once when the interceptor is created; if the router yields null, only the
     * wsgbizsource step runs.
     */
    private val networkConfig: NetworkConfig? = UrlRouter.load(NetworkConfig::class.java).get() as NetworkConfig?

    @Throws(IOException::class)
    override fun intercept(chain: f_2.a_2<g_2, h_2>?): h_2 {
        val request = chain!!.request
        val builder = request.p()
        val originUrl = request.url
        if (AppPackageUtils.isNinetyNineApp()){
            builder.p("wsgbizsource", "us-fintech")
        } else {
            builder.p("wsgbizsource", "mx-fintech")
        }
        networkConfig?.apply {
            if (!isApp()) {
                // The URL after removeQueryKey is both the new request URL and the input to
                // isFintechUrl, which picks the header map to copy; a null request URL throws
                // here.
                val path = removeQueryKey(originUrl!!, NetworkConfig.removedQueryKey())
                builder.setUrl(path)
                if (DeviceApi.isFintechUrl(path)) {
                    fintechHeader?.let { map ->
                        for ((key, value) in map) {
                            builder.p(key, value)
                        }
                    }
                } else {
                    header?.let { map ->
                        for ((key, value) in map) {
                            builder.p(key, value)
                        }
                    }
                }
            }
        }
        return chain.proceed(builder.build())
    }
}
