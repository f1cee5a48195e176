/*
 * Holds small static helpers: one splits a string into one-character strings, the other builds a
 * rounded, stroked GradientDrawable.
 */
package com.didi.payment.wallet_ui

import android.graphics.drawable.GradientDrawable
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

object WidgetUtils {


    /**
     * 把字符串拆分成集合
     */
    @JvmStatic
    fun subStringToList(str: String): List<String> {
        val cs = mutableListOf<String>()
        if (str.isNotEmpty()) {
            // Each char becomes its own string, so "abc" gives ["a","b","c"]. An empty string
            // yields an empty list, and a one-character string yields a one-element list.
            for (i in 0 until str.length) {
                if (str.length <= 1) {
                    cs.add(str)
                    break
                } else {
                    cs.add(str.substring(i, i + 1))
                }
            }
        }
        return cs
    }

    fun getDrawable(color: Int, strokeColor: Int, strokeWidth: Int, cornerRadius: Float): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        // The fill colour goes through AssitHookUtil rather than a direct setColor call. The
        // stroke width is in pixels.
        AssitHookUtil.setColor(gradientDrawable, color)
        gradientDrawable.setStroke(strokeWidth, strokeColor)
        gradientDrawable.cornerRadius = cornerRadius
        return gradientDrawable
    }
}
