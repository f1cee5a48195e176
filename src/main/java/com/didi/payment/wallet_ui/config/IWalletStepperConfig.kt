/*
 * Configures a stepper's buttons as standard wallet buttons with one change. The disabled text
 * color is grey_3 at every level. Every other override forwards to the IWalletButtonConfig default
 * with the same arguments, so padding, corners, backgrounds, measure specs and the other text
 * colors stay identical.
 */
package com.didi.payment.wallet_ui.config

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButtonLevel
import com.didi.payment.wallet_ui.WalletButtonType
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.text.WalletText

interface IWalletStepperConfig : IWalletButtonConfig {

    @ColorInt
    override fun getDisableTextColor(@WalletButtonLevel level: Int): Int {
        // The level is ignored, so every button level gets this same disabled color.
        return UiUtils.getColor(R.color.go_color_grey_3)
    }

    /**
     * This and each later override only call super. Editing one changes stepper buttons alone and
     * leaves other IWalletButtonConfig users untouched.
     */
    override fun configButton(btn: WalletText, @WalletButtonType type: Int) {
        super.configButton(btn, type)
    }

    override fun configPadding(parent: View, type: Int) {
        super.configPadding(parent, type)
    }

    override fun getCorner(type: Int): Float {
        return super.getCorner(type)
    }

    override fun getDisableBg(parent: View, level: Int): Drawable {
        return super.getDisableBg(parent, level)
    }

    override fun getEnableBg(parent: View, level: Int): Drawable {
        return super.getEnableBg(parent, level)
    }

    @ColorInt
    override fun getEnableTextColor(level: Int): Int {
        return super.getEnableTextColor(level)
    }

    override fun getMeasureHeightSpec(type: Int, heightSpec: Int): Int {
        return super.getMeasureHeightSpec(type, heightSpec)
    }

    override fun getMeasureWidthSpec(type: Int, widthSpec: Int): Int {
        return super.getMeasureWidthSpec(type, widthSpec)
    }

    override fun getPressedBg(parent: View, level: Int): Drawable {
        return super.getPressedBg(parent, level)
    }

    @ColorInt
    override fun getPressedTextColor(level: Int): Int {
        return super.getPressedTextColor(level)
    }
}
