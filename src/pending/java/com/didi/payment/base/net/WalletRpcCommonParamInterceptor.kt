/*
 * Checks each HTTP RPC request's URL host against comma-separated regex patterns read from the
 * wallet_host_list config. At the first pattern that accepts the host, it rebuilds the URL, adding
 * wallet_version if that parameter is absent. Requests that match no pattern pass through
 * unchanged. okInterceptor names the OkHttp class that does the same job on that stack.
 */
package com.didi.payment.base.net

import android.net.Uri
import com.didi.payment.base.utils.WalletApolloUtil
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor
import com.didichuxing.foundation.rpc.RpcInterceptor
import okhttp3.Interceptor
import serviceannotation.ServiceAlias
import java.io.IOException

/**
 * Adds the wallet_version query parameter to requests whose host matches a configured wallet host pattern.
 */
@ServiceAlias
class WalletRpcCommonParamInterceptor: HttpRpcInterceptor {
    fun okInterceptor(): Class<out Interceptor>? {
        return WalletRpcCommonParamInterceptorRabbit::class.java
    }

    @Throws(IOException::class)
    override fun intercept(chain: RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>): HttpResponse {
        val request = chain.request
        // A null request or URL becomes an empty string, which parses to a Uri with no host.
        val url = request?.url ?: ""
        val uri = Uri.parse(url)
        val config = WalletApolloUtil.getParam("wallet_host_list", "hosts", "wallet(-[A-Za-z0-9]+)?\\.payhost\\.example,pay(-[A-Za-z0-9]+)?\\.payhost\\.example")!!
        val hosts = config.split(",")
        for (host in hosts) {
            if (Regex(host).containsMatchIn(uri.host ?: "")) {
                val builder = uri.buildUpon()
                // An existing non-empty value is kept, yet the request is still rebuilt from the
                // builder.
                if (uri.getQueryParameter("wallet_version").isNullOrEmpty()) {
                    // For example, a URL ending in "?a=1" becomes "?a=1&wallet_version=6.58.2".
                    builder.appendQueryParameter("wallet_version", "6.58.2")
                }
                return chain.proceed(request.newBuilder().setUrl(builder.build().toString()).build())
            }
        }

        return chain.proceed(request)
    }
}
