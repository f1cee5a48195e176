/*
 * This OkHttp interceptor does for OkHttp calls what the RPC token interceptor does. For requests
 * whose URL contains one of three fixed path fragments, it replaces the token header with the
 * current value from IMAppContextHolder. Every other request is forwarded untouched. Its enable
 * flag follows ImApolloSwitch: it is read once at construction and again on each ApolloClient
 * state change.
 */
package com.didi.beatles.im.access

import com.didi.beatles.im.ImApolloSwitch
import com.didi.beatles.im.IMAppContextHolder
import com.didi.beatles.im.utils.IMLogger
import com.didichuxing.apollo.sdk.ApolloClient
import java.io.IOException
import listener.StateChangeListener
import okhttp3.Interceptor
import okhttp3.Response
import serviceannotation.ServiceAlias

@ServiceAlias
class IMNetAddHeaderTokenInterceptorRabbit : Interceptor {
    /**
     * This starts true and is overwritten in init before any request can reach intercept.
     */
    private var enable: Boolean = true
    private val stateChangeListener: StateChangeListener

    init {
        stateChangeListener = StateChangeListener {
            updateApollo()
        }
        updateApollo()
        ApolloClient.addStateChangeListener(stateChangeListener)
    }

    private fun updateApollo() {
        enable = !ImApolloSwitch.isDisabled()
    }

    private var needUrlList: List<String>? = listOf("/gift/obtain_token/resource/im_voice_ns/",
        "/gift/static/imvoice/",
        "/gift/static/imimage/")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        if (!enable) {
            return chain.proceed(chain.request())
        }
        val url = chain.request().url().toString()
        if (url.isEmpty()) {
            return chain.proceed(chain.request())

        }
        needUrlList?.let {
            for (need in it) {
                // For example, a URL containing /gift/static/imimage/a.jpg matches the third
                // fragment and gets the header. The loop stops at the first match.
                if (url.contains(need)) {
                    IMLogger.info("IMNetAddHeaderTokenInterceptor url=$url")
                    val request = chain.request()
                    var builder = request.newBuilder()
                    // removeHeader drops every existing token header, so the rebuilt request
                    // carries a single token value.
                    builder.removeHeader("token")
                    builder.addHeader("token", IMAppContextHolder.token())
                    //发出去的request换成刚刚创建的request
                    return chain.proceed(builder.build())
                }
            }
        }
        return chain.proceed(chain.request())
    }
}
