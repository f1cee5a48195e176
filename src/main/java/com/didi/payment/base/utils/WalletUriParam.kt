/*
 * Reads wallet link parameters: findUrlStrParam gives the decoded value of a query parameter of a
 * link (null when the link is missing, has no such parameter or is not hierarchical, such as a
 * mailto: link), and decode undoes the URL encoding of a router argument, keeping the text as it
 * is when it is not valid URL encoding.
 */
package com.didi.payment.base.utils

import android.net.Uri

import java.net.URLDecoder

object WalletUriParam {

    @JvmStatic
    fun findUrlStrParam(uri: Uri?, key: String?): String? {
        if (uri == null || key.isNullOrEmpty()) return null
        return try {
            uri.getQueryParameter(key)
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    @JvmStatic
    fun decode(value: String?): String? {
        if (value.isNullOrEmpty()) return value
        return try {
            URLDecoder.decode(value, "UTF-8")
        } catch (e: IllegalArgumentException) {
            value
        }
    }
}
