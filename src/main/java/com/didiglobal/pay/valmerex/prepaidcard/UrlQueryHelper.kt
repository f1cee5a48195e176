/*
 * Appends query parameters to a url or route, e.g. a scanned scheme or the prepaid-card banner
 * route, by the wallet's own UrlUtil.buildParamsUrl.
 */
package com.didiglobal.pay.valmerex.prepaidcard

import com.didi.payment.base.view.webview.fusion.model.UrlUtil

object UrlQueryHelper {
    @JvmStatic
    fun appendParams(url: String, params: Map<String, String>): String {
        return UrlUtil.buildParamsUrl(url, params) ?: url
    }
}
