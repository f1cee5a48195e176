/*
 * Offers two URI helpers: appending query parameters to a URL string, and reducing a Uri to a
 * lowercase key.
 */
package com.didi.payment.base.view.webview.fusion.model

import android.net.Uri

class UrlUtil {
    companion object {


        @JvmStatic
        fun buildParamsUrl(url: String, params: Map<String, String>): String {
            var url = url
            // Any failure while parsing or building returns the input URL unchanged.
            try {
                val uri = Uri.parse(url)
                val builder = uri.buildUpon()
                for (map in params.entries) {
                    builder.appendQueryParameter(
                        map.key,
                        map.value
                    )
                }
                url = builder.build().toString()
            } catch (ignore: Exception) {
            }
            return url
        }


        fun getLowerUriKey(uri: Uri?): Uri {
            return if (uri == null) {
                Uri.parse("://")
            } else Uri.parse(
                (uri.scheme?.lowercase() ?: "") + "://"
                        + (uri.host?.lowercase() ?: "") + (uri.path?.lowercase() ?: "")
            )
        }
    }
}
