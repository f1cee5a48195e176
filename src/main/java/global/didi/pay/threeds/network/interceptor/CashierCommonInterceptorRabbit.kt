/*
 * Applies the same request rewrite as CashierCommonInterceptor inside an OkHttp chain. Fintech
 * headers fill keys the request lacks, and the URL is passed through removeQueryKey for token and
 * fintech_token. The NetworkConfig service is resolved once at construction, and if it is null
 * every request is forwarded as is.
 */
package global.didi.pay.threeds.network.interceptor

import android.text.TextUtils
import com.didi.global.fintech.service.http.NetworkConfig
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import router.UrlRouter

class CashierCommonInterceptorRabbit : Interceptor {
    private val tokenService = UrlRouter.load(NetworkConfig::class.java).get()

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // 添加 biz token和header
        request = processTokenBiz(request)
        return chain.proceed(request)
    }

    /**
     * 处理biz token
     */
    private fun processTokenBiz(request: Request): Request {
        if (tokenService == null) {
            return request
        }
        val builder = request.newBuilder()
        //存在相同biz时保持旧的key-value
        tokenService.fintechHeader?.apply {
            for ((key, value) in this) {
                // An empty header value is treated as absent.
                if (TextUtils.isEmpty(request.header(key))) {
                    builder.addHeader(key, value)
                }
            }
        }
        //移除query中的 token和fintech_token
        builder.url(tokenService.removeQueryKey(request.url().toString(), setOf("token", "fintech_token")))
        return builder.build()
    }

}
