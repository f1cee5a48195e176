/*
 * Decides whether a web page URL may load by checking its host against an Apollo white list and a
 * locally provided host set. isFintechWhiteUrl gathers the fintech_web_white_list toggle and the
 * WhiteUrlProvider set, then delegates to checkWhiteUrl, which reports hosts only through the
 * callbacks it is passed. getPageUrl resolves the URL a WebView is showing.
 */
package com.didi.global.fintech.service.web

import android.net.Uri
import android.webkit.WebView

import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.apollo.sdk.ApolloToggle2
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter

import router.UrlRouter

import java.util.regex.Pattern

object WebCheckUtil {

    private val apolloLazy: Lazy<ApolloToggle2?> = lazy { createWhiteUrlClient() }

    fun getPageUrl(view: WebView?): String? {
        if (view == null) return null
        return try {
            val url = view.url
            // A blank current url falls back to originalUrl; any exception from the WebView yields
            // null.
            if (url.isNullOrBlank()) {
                view.originalUrl
            }else {
                url
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 判断 url 的 host 是否允许加载
     */
    fun isFintechWhiteUrl(url: String?): Boolean {
        val apollo = getWhiteListClient()!!
        // An absent provider or a null result gives an empty local set.
        val whiteUrlSet =
            UrlRouter.load<WhiteUrlProvider>(WhiteUrlProvider::class.java).get()?.whiteUrlSet() ?: emptySet()
        return checkWhiteUrl(
            url,
            apollo,
            whiteUrlSet,
            ::recordWebHost,
            ::monitorWebHost
        )
    }

    /**
     * Rules run in order: missing host, toggle off, Apollo list, enforcement switch, local set;
     * the first match decides, and only the final path returns false, after reporting the host.
     */
    fun checkWhiteUrl(
        url: String?,
        apollo: ApolloToggle2,
        localWhiteUrlSet: Set<String>,
        onRecord: (String, String) -> Unit,
        onMonitor: (String) -> Unit
    ): Boolean {
        val host = try {
            Uri.parse(url)?.host
        } catch (e: Exception) {
            null
        }
        // No host, such as a null or relative url, is allowed only when the toggle is off.
        if (host.isNullOrBlank()) {
            return !apollo.allow()
        }
        // 漏网之鱼校验：判断当前域名是否在免检白名单列表中
        if (!apollo.allow()) {
            if (!localWhiteUrlSet.contains(host)) {
                onRecord(host, "apollo_not_allow")
            }
            return true
        }
        val apolloWhiteUrlSet = try {
            val value = apollo.getExperiment().getStringParam("white_list", "")
            // Comma-separated hosts; each entry must equal the host exactly, so "a.com,b.com"
            // admits a.com and b.com but not sub.a.com.
            value.split(",")
        } catch (e: Exception) {
            emptyList()
        }
        if (apolloWhiteUrlSet.find { it == host } != null) {
            return true
        }
        // accept_white_list_check 0, which is also the default, means observe only: the unlisted
        // host is recorded and still allowed.
        val enable = apollo.getExperiment().getParam("accept_white_list_check", 0) == 0
        if (enable) {
            onRecord(host, "apollo_not_find")
            return true
        }
        // The local set is consulted only once enforcement is on and the Apollo list has missed.
        if (localWhiteUrlSet.contains(host)) {
            return true
        }
        // Reported under a separate event from recorded hosts, then rejected.
        onMonitor(host)
        return false
    }

    private fun monitorWebHost(monitorHost: String) {
        OmegaSDKAdapter.trackEvent(
            "tech_fin_monitor_web_url",
            mapOf("web_host" to monitorHost)
        )
    }

    /**
     * 漏网之鱼：记录未在白名单中的Host
     */
    private fun recordWebHost(recordHost: String, reason: String) {
        // reason tells which path let the host through: apollo_not_allow or apollo_not_find.
        OmegaSDKAdapter.trackEvent(
            "tech_fin_record_web_url",
            mapOf("web_host" to recordHost, "reason" to reason)
        )
    }

    private fun getWhiteListClient(): ApolloToggle2? {
        return ApolloClient.getToggle("fintech_web_white_list")
    }

    private fun createWhiteUrlClient(): ApolloToggle2? {
        return ApolloClient.getToggle("fin_web_url_check")
    }
    /**
     * 可疑字符匹配规则
     */
    private val SUSPICIOUS_PATTERN = Pattern.compile(
        "\bjavascript\\s*:"
                + "|data:(?:text|application)/(?:html|xml|script)"
                + "|\bscript\\s*:"
                + "|</?script"
                + "|\bonerror\\s*="
                + "|\\bdocument\\s*\\.\\s*(?:body|cookie|domain)\\b"
                + "|\blocation\\.\\s*(?:href|assign|replace)"
                + "|\\b(alert|prompt|eval|confirm|import|websocket|settimeout|setinterval|function|execscript|setimmediate|exportfunction)\\s*\\("
                + "|\\b(confirm|window|parent|top)\\s*(?:\\[|\\.)"
    )

}
