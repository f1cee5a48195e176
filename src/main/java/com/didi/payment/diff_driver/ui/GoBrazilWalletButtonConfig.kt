/*
 * Themes wallet buttons by returning background drawables and text colours for the enabled,
 * pressed and disabled states, registered through @Service as the FintechButtonConfig provider.
 * Most colours come from companion values, and level 1 selects the first-level style while any
 * other level gets the second. The disabled state ignores the level. Padding and general button
 * setup are handed to the interface's defaults.
 */
package com.didi.payment.diff_driver.ui

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.ColorInt
import com.didi.drouter.annotation.Service
import com.didi.payment.fintech.FintechButtonConfig
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButtonLevel
import com.didi.payment.wallet_ui.WalletButtonType
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.text.WalletText

/**
 * Brazil项目WalletButton的主题配置
 */
@Service(function = [FintechButtonConfig::class])
class GoBrazilWalletButtonConfig : FintechButtonConfig {

    /**
     * These values are computed once, on first use of the companion, so the isBrazilClient()
     * result at that moment stays fixed for the process and a later change is not seen.
     */
    companion object {
        @ColorInt
        val firstEnableBgColor = UiUtils.getColor(if (DriverWalletButtonConfig.isBrazilClient)
            R.color.go_color_lemon_6 else R.color.go_color_blue_6)
        @ColorInt
        val secondEnableBgColor = UiUtils.getColor(if (DriverWalletButtonConfig.isBrazilClient)
            R.color.go_color_grey_5 else R.color.go_color_grey_5)
        @ColorInt
        val firstEnableTextColor = UiUtils.getColor(if (DriverWalletButtonConfig.isBrazilClient)
            R.color.go_color_content_primary else R.color.go_color_grey_6)
        @ColorInt
        val secondEnableTextColor = UiUtils.getColor(if (DriverWalletButtonConfig.isBrazilClient)
            R.color.go_color_content_primary else R.color.go_color_content_primary)
        @ColorInt
        val unableTextColor = UiUtils.getColor(R.color.go_color_grey_4)
        /**
         * Disabled buttons reuse the second-level enabled background, so changing
         * secondEnableBgColor changes both.
         */
        @ColorInt
        val unableBgColor = secondEnableBgColor
        @ColorInt
        val firstPressedBgColor = UiUtils.getColor(if (DriverWalletButtonConfig.isBrazilClient)
            R.color.go_color_lemon_7 else R.color.go_color_blue_7)
        @ColorInt
        val secondPressedBgColor = UiUtils.getColor(R.color.go_color_grey_4)
    }

    /**
     * A new ColorDrawable is built on every call, so callers never share one drawable instance.
     */
    override fun getDisableBg(parent: View, @WalletButtonLevel level: Int): ColorDrawable {
        return ColorDrawable(unableBgColor)
    }

    override fun getEnableBg(parent: View, @WalletButtonLevel level: Int): ColorDrawable {
        // Only a level of exactly 1 gets the first style; for example, level 2 or any unlisted
        // value falls to the second.
        return if (level == 1) {
            ColorDrawable(firstEnableBgColor)
        } else {
            ColorDrawable(secondEnableBgColor)
        }
    }

    override fun getPressedBg(parent: View, @WalletButtonLevel level: Int): ColorDrawable {
        return if (level == 1) {
            ColorDrawable(firstPressedBgColor)
        } else {
            ColorDrawable(secondPressedBgColor)
        }
    }

    override fun getDisableTextColor(@WalletButtonLevel level: Int): Int {
        return unableTextColor
    }

    override fun getEnableTextColor(@WalletButtonLevel level: Int): Int {
        return if (level == 1) {
            firstEnableTextColor
        } else {
            secondEnableTextColor
        }
    }

    /**
     * Pressed text reads FintechButtonConfig's own companion colours, not this class's, so the
     * Brazil check has no effect here.
     */
    override fun getPressedTextColor(@WalletButtonLevel level: Int): Int {
        return if (level == 1) {
            FintechButtonConfig.firstEnableTextColor
        } else {
            FintechButtonConfig.secondEnableTextColor
        }
    }

    override fun configPadding(button: View, @WalletButtonType type: Int) {
        super.configPadding(button, type)
    }

    override fun configButton(button: WalletText, @WalletButtonType type: Int) {
        super.configButton(button, type)
    }
}
