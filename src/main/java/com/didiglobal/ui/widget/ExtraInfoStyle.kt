/*
 * Presets for the action sheet's extra-info strip, each pairing a light and a dark background
 * color with light and dark text colors and an icon. GlobalActionSheet.setExtraInfo picks the
 * plain or Dark variants by its night-mode flag.
 */
package com.didiglobal.ui.widget

import androidx.annotation.DrawableRes
import com.didiglobal.ui.R

/**
 * Unless overridden, text is white in both modes and the icon is the caveat prompt; only NORMAL
 * overrides these.
 */
enum class ExtraInfoStyle(val bgColor: Int, val bgDarkColor: Int, val textColor: Int = R.color.driver_color_common_white, val textColorDark: Int = R.color.driver_color_common_white,@DrawableRes val icon: Int = R.drawable.global_driver_icon_prompt_caveat) {

    /**
     * 中性
     */
    NEUTRAL(
        R.color.driver_color_common_secondary_neutral_gray,
        R.color.driver_color_common_secondary_neutral_gray_dark
    ),

    /**
     * 高强调
     */
    HIGHLIGHT(
        R.color.driver_color_common_secondary_warning,
        R.color.driver_color_common_secondary_warning_dark
    ),

    /**
     * 显示正向的
     */
    SAFETY(R.color.driver_color_common_secondary_safety,
        R.color.driver_color_common_secondary_safety_dark
    ),

    /**
     * 正向的
     */
    POSITIVE(
        R.color.driver_color_underline,
        R.color.driver_color_underline_dark
    ),

    /**
     * 普通的
     */
    NORMAL(
        R.color.driver_color_common_bg,
        R.color.driver_color_common_secondary_neutral_gray,
        R.color.driver_color_common_secondary_navy,
        R.color.driver_color_common_white,
        R.drawable.global_driver_icon_prompt_ring
    )


}
