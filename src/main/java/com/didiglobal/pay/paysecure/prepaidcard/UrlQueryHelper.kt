/*
 * Adds each map entry to a URL as a query parameter using Uri.Builder. If the URL is null or
 * building throws, the input comes back unchanged.
 */
package com.didiglobal.pay.paysecure.prepaidcard

import android.net.Uri

/**
 * url添加请求参数工具类
 */
class UrlQueryHelper {

    companion object {
        fun appendParams(url: String?, params: Map<String, String>): String? {
            var urlFinal = url
            if (null != urlFinal) {
                try {
                    val uriBuilder = Uri.parse(urlFinal).buildUpon()
                    for ((key, value) in params) {
                        uriBuilder.appendQueryParameter(key, value)
                    }
                    urlFinal = uriBuilder.build().toString()
                } catch (e: Exception) { //避免传 非 url 崩溃
                }
            }
            return urlFinal
        }
    }
}
