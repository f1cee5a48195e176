/*
 * Parses the colour strings that the wallet server sends ("#RRGGBB", "#AARRGGBB" or a colour
 * name). A null, empty or unparsable string gives the fallback: -1 when none is given, so callers
 * can test for -1 and keep their own colour.
 */
package com.didi.payment.wallet.global.utils

import android.graphics.Color

object ColorsUtils {

    @JvmStatic
    fun parseColor(color: String?): Int = parseColor(color, -1)

    @JvmStatic
    fun parseColor(color: String?, defaultColor: Int): Int {
        if (color.isNullOrEmpty()) return defaultColor
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }

    @JvmStatic
    fun parseColor(color: String?, defaultColor: String?): Int =
        parseColor(color, if (defaultColor.isNullOrEmpty()) -1 else Color.parseColor(defaultColor))
}
