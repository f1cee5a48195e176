/*
 * OkHttp interceptor that tests the request URL's host against the same configured patterns and
 * appends wallet_version when it is missing or empty.
 */
package com.didi.payment.base.net

import com.didi.payment.base.utils.WalletApolloUtil
import kotlin.text.Regex
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * OkHttp counterpart of [WalletRpcCommonParamInterceptor].
 */
class WalletRpcCommonParamInterceptorRabbit: Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests without a URL are forwarded as they are.
        val httpUrl = request.url() ?: return chain.proceed(request)

        val config = WalletApolloUtil.getParam("wallet_host_list", "hosts", "wallet(-[A-Za-z0-9]+)?\\.payhost\\.example,pay(-[A-Za-z0-9]+)?\\.payhost\\.example")!!
        val hosts = config.split(",")
        for (host in hosts) {
            // Only the first pattern that accepts decides what happens; the scan stops there.
            if (Regex(host).containsMatchIn(httpUrl.host())) {
                val queryList = httpUrl.queryParameter("wallet_version")
                if (queryList.isNullOrEmpty()) {
                    val newUrl = httpUrl.newBuilder().addQueryParameter("wallet_version", "6.58.2").build()
                    return chain.proceed(request.newBuilder().url(newUrl).build())
                }
                // A wallet_version value already present leaves the original request untouched
                // instead of rebuilding it.
                break
            }
        }

        return chain.proceed(request)
    }
}
