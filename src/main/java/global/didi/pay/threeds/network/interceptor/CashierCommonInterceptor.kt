/*
 * Rewrites each outgoing RPC request before passing it on. It adds the NetworkConfig service's
 * fintech headers where the request has none, and drops the token and fintech_token query keys.
 * With no service found, requests pass through unchanged. okInterceptor returns the OkHttp class
 * that does the same work.
 */
package global.didi.pay.threeds.network.interceptor

import android.text.TextUtils
import com.didi.global.fintech.service.http.NetworkConfig
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.rpc.RpcInterceptor
import okhttp3.Interceptor
import router.UrlRouter

class CashierCommonInterceptor : RpcInterceptor<HttpRequest, HttpResponse> {
    private val tokenService = UrlRouter.load(NetworkConfig::class.java).get()

    override fun intercept(chain: RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>): HttpResponse {
        var request = chain.getRequest()
        // 添加 biz token和header
        request = processTokenBiz(request)
        return chain.proceed(request)
    }

    /**
     * 处理biz token
     */
    private fun processTokenBiz(request: HttpRequest): HttpRequest {
        if (tokenService == null) {
            return request
        }
        // Headers are checked on the original request, not on this builder, so only incoming
        // headers block an addition.
        val builder = request.newBuilder()
        //存在相同biz时保持旧的key-value
        tokenService.fintechHeader?.apply {
            for ((key, value) in this) {
                // An empty existing value counts as missing and does not block the addition.
                if (TextUtils.isEmpty(request.getHeader(key))) {
                    builder.addHeader(key, value)
                }
            }
        }
        //移除query中的 token和fintech_token
        builder.setUrl(tokenService.removeQueryKey(request.url, setOf("token", "fintech_token")))

        return builder.build()
    }

    fun okInterceptor(): Class<out Interceptor?> {
        return CashierCommonInterceptorRabbit::class.java
    }

}
