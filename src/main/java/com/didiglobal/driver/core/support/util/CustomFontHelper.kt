/*
 * Reads the custom font toggle once, when the object is first used, into an exclusion list and the
 * injection script. WebView code can then intercept font requests and run the script on pages that
 * are not excluded.
 */
package com.didiglobal.driver.core.support.util

import android.content.Context
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.didichuxing.apollo.sdk.ApolloClient
import com.didiglobal.font.base.utils.GlobalFontUtils
import to.BiometricVerifier

/**
 * Injects the global font into H5 pages, except for URLs that contain an entry
 * of the "url_list" parameter of the custom font toggle.
 */
object CustomFontHelper {
    /**
     * Filled only in init; a URL is excluded when it contains any entry as a substring.
     */
    private val urlList: MutableList<String> = ArrayList()
    /**
     * Holds GlobalFontUtils' injection script, which injectFont hands to loadUrl.
     */
    private val defaultFontPath: String
    @JvmStatic
    fun interceptResponse(context: Context, resp: WebResourceResponse?, url: String): WebResourceResponse? {
        return GlobalFontUtils.interceptFontRequest(context, resp, url)
    }

    @JvmStatic
    fun injectFont(webView: WebView, url: String) {
        if (isUrlInList(url)) {
            return
        }
        webView.loadUrl(defaultFontPath)
    }

    private fun isUrlInList(url: String): Boolean {
        for (u in urlList) {
            if (url.contains(u)) {
                return true
            }
        }
        return false
    }

    init {
        val toggle = ApolloClient.getToggle("global_driver_h5_custom_font_toggle")
        if (toggle != null && toggle.isAllowed && toggle.experiment != null) {
            // A toggle without url_list yields an empty string, which leaves the list empty.
            val urls = toggle.experiment.getString("url_list", "")!!
            if (urls.isNotEmpty()) {
                val urlArray = urls.split(",")
                // Entries are kept only if BiometricVerifier.isValid accepts the whole split
                // array.
                if (BiometricVerifier.isValid(urlArray)) {
                    urlList.addAll(urlArray)
                }
            }
        }
        defaultFontPath = GlobalFontUtils.getInjectionScript()
    }
}
