/*
 * Contract for deciding whether a URL may load given WebView settings.
 */
package com.didi.global.fintech.service.web

import android.webkit.WebSettings

interface WebSettingsChecker {
    fun shouldAllowUrl(url: String?, settings: WebSettings?): Boolean
}
