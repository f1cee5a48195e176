/*
 * Turns a colour string into a colour int, giving null for empty or unparsable input instead of
 * throwing.
 */
package com.didiglobal.driver.core.support.util

import android.graphics.Color
import util.StringUtils2

object ColorParser {
    /**
     * 将字符串转为合法的色值
     */
    @JvmStatic
    fun parseColor(colorString: String?): Int? {
        if (StringUtils2.isEmpty(colorString)) return null
        var color: Int? = null
        try {
            // For example "#FF0000" yields 0xFFFF0000.
            color = Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            color = null
        }
        return color
    }
}
