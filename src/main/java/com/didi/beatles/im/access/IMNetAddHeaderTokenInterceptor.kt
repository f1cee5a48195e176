/*
 * Adds a fresh token header to RPC requests whose URL contains one of three fixed path fragments.
 * All other requests pass through unchanged. On construction the class reads the switch from
 * ImApolloSwitch. It also registers a listener with ApolloClient, so the enable flag is read again
 * on each state change. When the flag is off, or the URL is null or empty, the original request is
 * forwarded as is. okInterceptor returns the OkHttp interceptor class that applies the same rule
 * to OkHttp calls.
 */
package com.didi.beatles.im.access

import com.didi.beatles.im.ImApolloSwitch
import com.didi.beatles.im.IMAppContextHolder
import com.didi.beatles.im.utils.IMLogger
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.rpc.RpcInterceptor
import listener.StateChangeListener
import okhttp3.Interceptor
import serviceannotation.ServiceAlias

/**
 * @desc 给某些url添加token的拦截器。主要用在图片、语音
 */

@ServiceAlias
class IMNetAddHeaderTokenInterceptor : RpcInterceptor<HttpRequest, HttpResponse> {
    //是否开启拦截
    private var enable: Boolean = true
    private val stateChangeListener: StateChangeListener

    /**
     * The flag is set once here and then kept current by the listener, so intercept never reads
     * the switch itself.
     */
    init {
        stateChangeListener = StateChangeListener {
            updateApollo()
        }
        updateApollo()
        ApolloClient.addStateChangeListener(stateChangeListener)
    }

    private fun updateApollo() {
        //默认是开启拦截的
        enable = !ImApolloSwitch.isDisabled()
    }

    private var needUrlList: List<String>? = listOf("/gift/obtain_token/resource/im_voice_ns/",
        "/gift/static/imvoice/",
        "/gift/static/imimage/"
    )

    /**
     * 对应的okhttp拦截器
     */
    fun okInterceptor(): Class<out Interceptor> {
        return IMNetAddHeaderTokenInterceptorRabbit::class.java
    }

    override fun intercept(chain: RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>?): HttpResponse? {

        if (!enable) {
            return chain?.proceed(chain.request)
        }
        val url = chain?.request?.url
        if (url.isNullOrEmpty()) {
            return chain?.proceed(chain.request)
        }

        needUrlList?.let {
            for (need in it) {
                // Matching is a plain substring test on the whole URL. Only the first matching
                // fragment matters, because the rebuilt request is sent at once.
                if (url.contains(need)) {
                    IMLogger.info("IMNetAddHeaderTokenInterceptor url=$url")
                    var builder = chain?.request?.newBuilder()
                    // Dropping any existing token headers first leaves exactly one token header,
                    // holding the value from IMAppContextHolder.
                    builder?.removeHeaders("token")
                    builder?.addHeader("token", IMAppContextHolder.token())
                    //发出去的request换成刚刚创建的request
                    return chain?.proceed(builder?.build())
                }
            }
        }
        return chain?.proceed(chain.request)
    }

}
