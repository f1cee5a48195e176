/*
 * Declares default dimensions and colours for drawing a wallet check box in its unchecked, checked
 * and partly checked states, each with a disabled variant.
 */
package com.didi.payment.wallet_ui.config

import android.graphics.Color
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.dp2px

interface IWalletCheckBoxConfig {

    /**
     * Each property has a custom getter and no backing field, so every read converts the dp value
     * or looks up the colour again; an implementer can override any single value.
     */
    val size: Float
        get() = dp2px(20f)

    val uncheckedStrokeWidth: Float
        get() = dp2px(1.5f)

    val rectCorner: Float
        get() = dp2px(6f)

    /**
     * The check mark spans 8.5 x 6 dp inside the 20 dp box.
     */
    val checkedPathWidth: Float
        get() = dp2px(8.5f)

    val checkedPathHeight: Float
        get() = dp2px(6f)

    val partCheckedWidth: Float
        get() = dp2px(8f)


    val checkedPathStrokeWidth: Float
        get() = dp2px(2.5f)


    @get:ColorInt
    val uncheckedBg: Int
        get() = UiUtils.getColor(R.color.go_color_grey_6)

    @get:ColorInt
    val uncheckedStrokeBg: Int
        get() = UiUtils.getColor(R.color.go_color_grey_3)

    @get:ColorInt
    val uncheckedDisableBg: Int
        get() = UiUtils.getColor(R.color.go_color_grey_5)

    @get:ColorInt
    val uncheckedDisableStrokeBg: Int
        get() = UiUtils.getColor(R.color.go_color_grey_4)

    @get:ColorInt
    val checkedBg: Int
        get() = UiUtils.getColor(R.color.go_color_grey_1)

    @get:ColorInt
    val checkedDisableBg: Int
        get() = UiUtils.getColor(R.color.go_color_grey_4)

    /**
     * This is plain white, whereas every other colour here comes from resources.
     */
    @get:ColorInt
    val checkedPathStrokeColor: Int
        get() = Color.WHITE

    @get:ColorInt
    val partCheckedBg: Int
        get() = UiUtils.getColor(R.color.go_color_grey_1)

    @get:ColorInt
    val partCheckedDisableBg: Int
        get() = UiUtils.getColor(R.color.go_color_grey_4)


}
