/*
 * Gives the default sizes and colors for a radio control drawn in two styles. The normal style is
 * an outer ring with an inner circle. The protocol style shows a check mark inside a filled
 * circle. Sizes go through dp2px on each call. Colors are split by checked or unchecked and
 * enabled or disabled. Inside a 20dp outer circle, the 17dp unchecked inner circle leaves a 1.5dp
 * ring, and the 8dp checked inner circle leaves a 6dp ring.
 */
package com.didi.payment.wallet_ui.config

import android.graphics.Color
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.base.R

/**
 * 正常情况下圆环直径默认20dp
 * protocol 正常情况下主要是内层对勾线，其直径只做参考，默认为 20dp，具体以内部绘制的对勾线为准
 */
interface IWalletRadioConfig {
    /**
     * 单位为dp，大小: 20dp
     * 正常 和 protocol 为同时都设置
     */
    fun getSize(): Float = dp2px(20f)

    /**
     * protocol 专用属性
     * 对勾线的宽度，单位为dp，默认 2.5dp
     */
    fun getProtocolCheckedPathStrokeWidth(): Float = dp2px(2.5f)

    /**
     * protocol 专用属性
     * 对勾线宽，默认 8.5dp
     */
    fun getProtocolCheckedPathWidth(): Float = dp2px(8.5f)

    /**
     * protocol 专用属性
     * 对勾线高， 默认 6dp
     */
    fun getProtocolCheckedPathHeight(): Float = dp2px(6f)

    /**
     * 正常
     * 未选中时，内圆环直径，默认17dp
     */
    fun getUncheckedInnerSize(): Float = dp2px(17f)

    /**
     * 正常
     * 选中时，内圆环直径, 默认8dp
     */
    fun getCheckedInnerSize(): Float = dp2px(8f)

    /**
     * 正常
     * 未选中时，外圆环颜色
     */
    @ColorInt
    fun getUncheckedOutColor(): Int {
        return UiUtils.getColor(R.color.go_color_grey_3)
    }

    /**
     * 正常
     * 未选中禁用时，外圆环颜色
     */
    @ColorInt
    fun getUncheckedOutDisableColor(): Int {
        // Disabled outer rings share grey_4 whether checked or not. A disabled control is then
        // told apart only by its inner size and inner color.
        return UiUtils.getColor(R.color.go_color_grey_4)
    }

    /**
     * 正常
     * 选中时，外圆环颜色
     */
    @ColorInt
    fun getCheckedOutColor(): Int {
        return UiUtils.getColor(R.color.go_color_grey_1)
    }

    /**
     * 正常
     * 选中禁用时，外圆环颜色
     */
    @ColorInt
    fun getCheckedOutDisableColor(): Int {
        return UiUtils.getColor(R.color.go_color_grey_4)
    }

    /**
     * 正常
     * 未选中时，内圆环颜色
     */
    @ColorInt
    fun getUncheckedInnerColor(): Int {
        // White inside grey_3 gives the unchecked control a thin hollow ring.
        return Color.WHITE
    }

    /**
     * 正常
     * 未选中禁用时，内圆环颜色
     */
    @ColorInt
    fun getUncheckedInnerDisableColor(): Int {
        // Unchecked disabled fills the inner circle with grey_5 instead of white.
        return UiUtils.getColor(R.color.go_color_grey_5)
    }

    /**
     * 正常
     * 选中时，内圆环颜色
     */
    @ColorInt
    fun getCheckedInnerColor(): Int {
        return Color.WHITE
    }

    /**
     * 正常
     * 选中禁用时，内圆环颜色
     */
    @ColorInt
    fun getCheckedInnerDisableColor(): Int {
        // The checked inner circle stays white even when disabled; only the outer ring changes, to
        // grey_4.
        return Color.WHITE
    }

    /**
     * protocol
     * 对勾处于选中态时，外圈颜色
     */
    @ColorInt
    fun getProtocolCheckedOutColor(): Int {
        // Same grey_1 as getCheckedOutColor, so checked protocol and normal controls share one
        // accent color.
        return UiUtils.getColor(R.color.go_color_grey_1)
    }

    /**
     * protocol
     * 对勾处于选中态时，对勾图标颜色
     */
    @ColorInt
    fun getProtocolCheckedInnerColor(): Int {
        return Color.WHITE
    }
}
