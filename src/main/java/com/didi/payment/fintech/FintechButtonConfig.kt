/*
 * Defines the Fintech button palette on top of IWalletButtonConfig. Layout, padding, corner and
 * measure methods defer to the base defaults. Background and text colours pick the primary set for
 * type 1 and the secondary set for any other type. Colours are resolved once in the companion, and
 * globalConfig holds either a router-provided implementation or this interface's defaults.
 */
package com.didi.payment.fintech

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.WalletButtonType
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.config.IWalletButtonConfig
import com.didi.payment.wallet_ui.text.WalletText
import router.UrlRouter

interface FintechButtonConfig : IWalletButtonConfig {
    override fun configButton(btn: WalletText, @WalletButtonType type: Int) {
        super.configButton(btn, type)
    }

    override fun configPadding(parent: View, @WalletButtonType type: Int) {
        super.configPadding(parent, type)
    }

    override fun getCorner(@WalletButtonType type: Int): Float {
        return super.getCorner(type)
    }

    /**
     * Disabled buttons look the same for every type, and the background equals
     * secondEnableBgColor.
     */
    override fun getDisableBg(parent: View, type: Int): ColorDrawable {
        return ColorDrawable(unableBgColor)
    }

    override fun getDisableTextColor(type: Int): Int {
        return unableTextColor
    }

    override fun getEnableBg(parent: View, type: Int): ColorDrawable {

        // Type 1 maps to the blue_6 background; every other value, including unknown types, gets
        // grey_5.
        return if (type == 1) ColorDrawable(firstEnableBgColor) else ColorDrawable(
            secondEnableBgColor
        )
    }

    override fun getEnableTextColor(type: Int): Int {
        return if (type == 1) firstEnableTextColor else secondEnableTextColor
    }

    override fun getMeasureHeightSpec(@WalletButtonType type: Int, spec: Int): Int {
        return super.getMeasureHeightSpec(type, spec)
    }

    override fun getMeasureWidthSpec(@WalletButtonType type: Int, spec: Int): Int {
        return super.getMeasureWidthSpec(type, spec)
    }

    override fun getPressedBg(parent: View, type: Int): ColorDrawable {
        // type为1时为主色按钮的按压背景色
        return if (type == 1) ColorDrawable(firstPressedBgColor) else ColorDrawable(
            secondPressedBgColor
        )
    }

    /**
     * Pressed text reuses the enabled text colour, so only the background changes on press; e.g. a
     * pressed type 1 button shows a blue_7 background with grey_6 text.
     */
    override fun getPressedTextColor(type: Int): Int {
        return if (type == 1) firstEnableTextColor else secondEnableTextColor
    }

    companion object {

        /**
         * Each colour here is looked up once, when the companion is initialised, and then shared
         * by every config instance.
         */
        @ColorInt
        val firstEnableBgColor = com.didi.payment.wallet_ui.UiUtils.getColor(R.color.go_color_blue_6)
        @ColorInt
        val secondEnableBgColor = com.didi.payment.wallet_ui.UiUtils.getColor(R.color.go_color_grey_5)
        @ColorInt
        val firstEnableTextColor = com.didi.payment.wallet_ui.UiUtils.getColor(R.color.go_color_grey_6)
        @ColorInt
        val secondEnableTextColor = com.didi.payment.wallet_ui.UiUtils.getColor(R.color.go_color_content_primary)
        @ColorInt
        val unableTextColor = com.didi.payment.wallet_ui.UiUtils.getColor(R.color.go_color_grey_4)
        @ColorInt
        val unableBgColor = secondEnableBgColor

        @ColorInt
        val firstPressedBgColor = com.didi.payment.wallet_ui.UiUtils.getColor(R.color.go_color_blue_7)

        @ColorInt
        val secondPressedBgColor = com.didi.payment.wallet_ui.UiUtils.getColor(R.color.go_color_grey_4)

        /**
         * If UrlRouter returns null, an anonymous object is used that keeps only this interface's
         * defaults; being a var, it can be reassigned at runtime.
         */
        var globalConfig: FintechButtonConfig = UrlRouter.load(FintechButtonConfig::class.java).get() ?: object : FintechButtonConfig {}
    }
}
