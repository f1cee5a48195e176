/*
 * Adds client context to the JSON hint header of outgoing RPC requests whose host passes one of
 * the configured host patterns. intercept picks the pattern, sums the request's connect and read
 * timeouts, and passes the existing header value to buildHintContent, which merges common wallet
 * params into it. Requests with no matching pattern go through unchanged.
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
import org.json.JSONObject

class WalletHeaderHttpRpcInterceptor : HttpRpcInterceptor {

    companion object {
        private const val HEADER_KEY = "didi-header-hint-content"
        private val logger =
            LoggerFactory.getLogger(WalletHeaderHttpRpcInterceptor::class.java)

        /**
         * Existing keys always win and null values are never written, so fields the caller already
         * set are kept and missing params leave no key behind.
         */
        private fun JSONObject.putIfAbsent(key: String, value: Any?) {
            if (!has(key) && value != null) {
                put(key, value)
            }
        }
    }

    override fun intercept(chain: RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>): HttpResponse {
        val req = chain.request

        val parsedUri = Uri.parse(req.url)
        // Patterns are compiled lazily, one per configured entry, and the sequence stops at the
        // first one for which f returns true on the host; a URI without a host is tested as an
        // empty string.
        val hitRegex = WalletApollo.getWalletRpcInterceptorHosts().asSequence().map { it.toRegex() }.firstOrNull {
            it.matches(parsedUri?.host.orEmpty())
        }
        if (hitRegex == null) {
            return chain.proceed(req)
        }

        logger.debug("命中了 ibt_wallet_rpc_interceptor_host_regex_toggle by $hitRegex")

        val newRequestBuilder = req.newBuilder()

        val accountUtils = req.getTimeoutConfig()
        // This sum is sent as app_timeout_ms; for example, 10000 connect plus 20000 read gives
        // 30000.
        val clientSend: Long = accountUtils.getConnectTimeout() + accountUtils.getReadTimeout()

        val headerContent = req.getHeader(HEADER_KEY) ?: ""

        val newHeaderContent =
            buildHintContent(headerContent, ApplicationContextProvider.getContextOrNull(), clientSend)
        // A blank result leaves the original header in place; otherwise every copy is removed
        // first, so the request carries exactly one hint header.
        if (!newHeaderContent.isNullOrBlank()) {
            newRequestBuilder.removeHeaders(HEADER_KEY)
            newRequestBuilder.addHeader(HEADER_KEY, newHeaderContent)
        }

        val newReq = newRequestBuilder.build()
        val resp = chain.proceed(newReq)
        return resp
    }

    fun okInterceptor(): Class<out Interceptor>? = null

    private fun buildHintContent(old: String, context: Context?, clientSend: Long): String {
        // Any failure, such as old not being a JSON object, falls back to returning old unchanged.
        return runCatching {
            val jobContent = if (old.isEmpty()) JSONObject() else JSONObject(old)

            val commonParams: Map<String, Any?> =
                WalletCommonParamsUtil.getAllParams(context)

            // app/client
            jobContent.putIfAbsent("lang", commonParams["lang"])
            jobContent.putIfAbsent("app_timeout_ms", clientSend)

            // location
            jobContent.putIfAbsent(
                "location_cityid", commonParams["location_cityid"]?.toString()
            )
            // location_cityid above and utc_offset here are stored as strings, while the other
            // params keep the type getAllParams returned.
            jobContent.putIfAbsent(
                "utc_offset", commonParams["utc_offset"]?.toString()
            )
            jobContent.putIfAbsent("lat", commonParams["lat"])
            jobContent.putIfAbsent("lng", commonParams["lng"])
            jobContent.putIfAbsent("locale", commonParams["locale"])
            jobContent.putIfAbsent("product_id", commonParams["product_id"])
            // misc
            jobContent.putIfAbsent("currency", commonParams["currency"])

            jobContent.toString()
        }.getOrElse { old }
    }
}
