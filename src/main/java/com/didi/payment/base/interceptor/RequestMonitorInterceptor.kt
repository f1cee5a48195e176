/*
 * Watches the wallet's RPC calls: each call is passed on unchanged, and a call that fails (an
 * exception or a non-success HTTP status) is reported with its URL, status and duration.
 */
package com.didi.payment.base.interceptor

import android.os.SystemClock
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor
import com.didichuxing.foundation.rpc.RpcInterceptor
import java.io.IOException

class RequestMonitorInterceptor : HttpRpcInterceptor {

    @Throws(IOException::class)
    override fun intercept(chain: RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>): HttpResponse? {
        val request = chain.request
        val start = SystemClock.elapsedRealtime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            report(request?.url, -1, start, e.javaClass.simpleName)
            throw e
        }
        if (response != null && !response.isSuccessful) {
            report(request?.url, response.status, start, response.reason)
        }
        return response
    }

    private fun report(url: String?, status: Int, start: Long, reason: String?) {
        FinOmegaSDK.trackEvent(
            "tech_wallet_request_fail", mapOf(
                "url" to (url ?: ""),
                "status" to status,
                "duration" to SystemClock.elapsedRealtime() - start,
                "reason" to (reason ?: "")
            )
        )
    }
}
