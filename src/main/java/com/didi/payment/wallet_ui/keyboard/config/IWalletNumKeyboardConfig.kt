/*
 * Default styling values for the number keyboard's OK button; implementers override only the
 * values they need. The Empty variants give a separate background and text color for the button.
 */
package com.didi.payment.wallet_ui.keyboard.config

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.toColorInt
import com.didi.payment.wallet_ui.UiUtils

interface IWalletNumKeyboardConfig {

    @get:ColorInt
    val okBtnTextColor: Int
        get() = Color.WHITE

    val okTextSize: Float
        get() = UiUtils.floatSize(36)

    @get:ColorInt
    val okTextBg: Int
        get() = UiUtils.getThemeBgColor()

    @get:ColorInt
    val okTextBgEmpty: Int
        get() = "#F1F2F4".toColorInt()

    /**
     * 建议 #D9DBDD
     */
    @get:ColorInt
    val okTextColorEmpty: Int
        get() = "#D9DBDD".toColorInt()

}
