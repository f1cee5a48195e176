/*
 * Holds the colour resources for a notice, each exposed read-only through its own accessor. As a
 * sealed class, its only variants are the ones declared in this file, and GlobalNoticeView reads
 * them through getColor.
 */
package com.didiglobal.ui.widget

import androidx.annotation.ColorRes
import com.didiglobal.ui.R

sealed class NoticeStyle(
    @ColorRes private val background: Int,
    @ColorRes private val nightBackground: Int,
    @ColorRes private val titleColor: Int,
    @ColorRes private val closeBtnColor: Int,
    @ColorRes private val contentColor: Int,
    @ColorRes private val navColor: Int
) {

    fun nightBackgroundColor() = nightBackground

    fun backgroundColor() = background

    fun closeBtnColor() = closeBtnColor

    fun contentColor() = contentColor

    fun navColor() = navColor

    fun titleColor() = titleColor

    /**
     * Uses the same white resource for the day and night backgrounds.
     */
    object DefaultStyle : NoticeStyle(
        R.color.driver_color_common_white,
        R.color.driver_color_common_white,
        R.color.driver_color_common_bold_black,
        R.color.driver_color_common_medium_gray,
        R.color.driver_color_common_medium_black,
        R.color.driver_color_common_medium_black
    )
}
