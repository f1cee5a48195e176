/*
 * Appends whitelisted wallet common params as query parameters to requests whose host passes a
 * configured pattern. intercept selects the pattern the same way the header interceptor does.
 * addCommonParams then filters getAllParams down to the keys in walletCommonParams and appends
 * only those not already present with a non-empty value. The rebuilt URL replaces the request's
 * URL.
 */
package com.didi.payment.diff_driver.rpc

import android.content.Context
import android.net.Uri
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.diff_driver.WalletApollo
import com.didi.sdk.logging.LoggerFactory
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor
import com.didichuxing.foundation.rpc.RpcInterceptor
import okhttp3.Interceptor

class WalletParamsHttpRpcInterceptor : HttpRpcInterceptor {


    companion object {
        /** 自动添加的公共参数的 key */
        private val walletCommonParams = arrayListOf(
            "trip_country",
            "trip_cityid",
            "utc_offset",
            "origin_id",
            "biz_type",
            "terminal_id",
            "platform_type",
            "trip_type",
            "location_country",
            "location_cityid",
        )

        private val logger = LoggerFactory.getLogger(WalletParamsHttpRpcInterceptor::class.java)
    }

    /**
     * 拼接公共 query param
     */
    private fun Uri.addCommonParams(
        context: Context?,
    ): Uri {
        // Insertion order follows the iteration of getAllParams, so the appended parameters appear
        // in that order.
        val commonParams: LinkedHashMap<String, Any?> = LinkedHashMap()
        WalletCommonParamsUtil.getAllParams(context).forEach { (key, value) ->
            if (walletCommonParams.contains(key)) {
                commonParams[key] = value
            }
        }
        // When no whitelisted key is available, the same Uri is returned and nothing is rebuilt.
        if (commonParams.isEmpty()) {
            return this
        }

        val builder = this.buildUpon()
        commonParams.forEach { (key, value) ->
            if (value == null) {
                return@forEach
            }

            val raw = getQueryParameter(key)
            // An empty value such as trip_type= counts as absent, so a second trip_type is
            // appended after it.
            if (!raw.isNullOrEmpty()) {
                // 如果 url 中的那个公共参数已经存在，则不追加
                return@forEach
            }

            builder.appendQueryParameter(key, value.toString())
        }

        return builder.build()
    }

    override fun intercept(chain: RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>): HttpResponse {
        val req = chain.request

        val parsedUri = Uri.parse(req.url)
        // The regexes are rebuilt from WalletApollo on every request, so a change to the
        // configured hosts applies to the next call.
        val hitRegex = WalletApollo.getWalletRpcInterceptorHosts().asSequence().map { it.toRegex() }.firstOrNull {
            it.matches(parsedUri?.host.orEmpty())
        }
        if (hitRegex == null) {
            return chain.proceed(req)
        }

        logger.debug("命中了 ibt_wallet_rpc_interceptor_host_regex_toggle by $hitRegex")

        val parsedUri2 = parsedUri!!.addCommonParams(
            context = ApplicationContextProvider.getContextOrNull(),
        )

        // Only the URL is replaced; newBuilder carries the rest of the request over.
        return chain.proceed(
            req.newBuilder()
                .setUrl(parsedUri2.toString())
                .build()
        )
    }

    fun okInterceptor(): Class<out Interceptor>? = null
}
