/*
 * Adds query parameters to a URL string without replacing parameters it already has. A null or
 * empty URL gives "".
 */
package com.didi.global.fintech.membership.utils

import android.net.Uri

object UrlParamBuilder {
    private fun Uri.appendQueryParams(params: Map<String, Any>?): Uri.Builder {
        val builder = buildUpon()
        // Opaque URIs such as mailto: have no query part and are returned unchanged, and so are
        // null or empty maps.
        if (params.isNullOrEmpty() || isOpaque) {
            return builder
        }
        for (entry in params) {
            // Existing query parameters are not overridden
            if (entry.key.isNotEmpty() && getQueryParameter(entry.key) == null) {
                // Empty keys are skipped and values go through toString. For '?a=1' with a=2 and
                // b=3, the result ends in '?a=1&b=3'.
                builder.appendQueryParameter(entry.key, entry.value.toString())
            }
        }
        return builder
    }

    fun appendParams(url: String?, params: Map<String, Any>?): String {
        if (url.isNullOrEmpty()) return ""
        return Uri.parse(url)
            .appendQueryParams(params)
            .toString()
    }
}
