/*
 * Decoding of the request data of plain API calls (form or query text) before the checks read it.
 */
package com.didiglobal.teemo.util

import android.net.Uri

object NetConfigUtil {

    /** Percent-decodes the text ("a%3D1" becomes "a=1"); null stays null. */
    @JvmStatic
    fun decode(data: String?): String? {
        return data?.let { Uri.decode(it) }
    }
}
