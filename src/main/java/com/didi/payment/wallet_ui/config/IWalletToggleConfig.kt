/*
 * Gives the default toggle size (40 by 24 dp, converted by dp2px) and colors. The knob is white in
 * both states, and the track switches between grey_1 when open and grey_4 when closed. The on or
 * off state therefore shows only through the track color.
 */
package com.didi.payment.wallet_ui.config

import android.graphics.Color
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.base.R

/**
 * toggle 的构成
 * 1. 有背景，用 view 的背景属性实现
 * 2. 有背景内滑的实体，颜色由[getBtnOpenBg]和[getBtnCloseBg]提供
 */
interface IWalletToggleConfig {

    /**
     * dp
     */
    fun getWidth(): Float = dp2px(40f)

    /**
     * dp
     */
    fun getHeight(): Float = dp2px(24f)

    @ColorInt
    fun getBtnOpenBg(): Int = Color.WHITE

    @ColorInt
    fun getBtnCloseBg(): Int = Color.WHITE

    @ColorInt
    fun getOpenBg(): Int {
        return UiUtils.getColor(R.color.go_color_grey_1)
    }

    @ColorInt
    fun getCloseBg(): Int {
        return UiUtils.getColor(R.color.go_color_grey_4)
    }
}
