/*
 * Gives the global driver app a flat button style. Colors are looked up once from theme resources
 * through UiUtils.getColor, and each state returns a plain ColorDrawable. Level 1 is the primary
 * look and any other level is secondary. The disabled state looks the same at every level. Text
 * setup, corner radius, measuring and padding all fall through to the interface defaults.
 */
package com.didi.payment.diff_driver.ui

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.ColorInt
import com.didi.drouter.annotation.Service
import com.didi.payment.app.AppWalletButtonConfig
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButtonLevel
import com.didi.payment.wallet_ui.WalletButtonType
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.text.WalletText

@Service(function = [AppWalletButtonConfig::class])
class ZaldaNixButtonConfig : AppWalletButtonConfig {

    /**
     * Resolved once, on first access of the companion, so a resource change later in the process
     * does not update these values.
     */
    companion object {
        @ColorInt
        val firstEnableBgColor = UiUtils.getColor(R.color.go_color_orange_6)
        @ColorInt
        val secondEnableBgColor = UiUtils.getColor(R.color.go_color_grey_5)
        @ColorInt
        val firstEnableTextColor = UiUtils.getColor(R.color.go_color_grey_6)
        @ColorInt
        val secondEnableTextColor = UiUtils.getColor(R.color.go_color_content_primary)
        @ColorInt
        val unableTextColor = UiUtils.getColor(R.color.go_color_grey_4)
        /**
         * Disabled buttons share the secondary enabled background, and only the text color marks
         * them as disabled.
         */
        @ColorInt
        val unableBgColor = secondEnableBgColor
        @ColorInt
        val firstPressedBgColor = UiUtils.getColor(R.color.go_color_orange_7)
        @ColorInt
        val secondPressedBgColor = UiUtils.getColor(R.color.go_color_grey_4)
    }

    override fun configButton(btn: WalletText, @WalletButtonType type: Int) {
        super.configButton(btn, type)
    }

    /**
     * A ColorDrawable is drawn with no corner radius, whatever getCorner returns.
     */
    override fun getPressedBg(parent: View, @WalletButtonLevel type: Int): ColorDrawable {
        return if (type == 1){
            ColorDrawable(firstPressedBgColor)
        }else{
            ColorDrawable(secondPressedBgColor)
        }
    }

    override fun getEnableBg(parent: View, @WalletButtonLevel type: Int): ColorDrawable {
        return if (type == 1){
            ColorDrawable(firstEnableBgColor)
        }else{
            ColorDrawable(secondEnableBgColor)
        }
    }

    /**
     * Ignores the level, so primary and secondary disabled buttons look the same.
     */
    override fun getDisableBg(parent: View, @WalletButtonLevel type: Int): ColorDrawable {
        return ColorDrawable(unableBgColor)
    }

    @ColorInt
    override fun getEnableTextColor(@WalletButtonLevel type: Int): Int {
        return if (type == 1){
            firstEnableTextColor
        }else{
            secondEnableTextColor
        }
    }

    /**
     * Returns the same values as getEnableTextColor, so pressing changes only the background.
     */
    @ColorInt
    override fun getPressedTextColor(@WalletButtonLevel type: Int): Int {
        return if (type == 1){
            firstEnableTextColor
        }else{
            secondEnableTextColor
        }
    }

    @ColorInt
    override fun getDisableTextColor(@WalletButtonLevel type: Int): Int {
        return unableTextColor
    }

    /**
     * The remaining overrides only call the interface defaults.
     */
    override fun getCorner(@WalletButtonType type: Int): Float {
        return super.getCorner(type)
    }

    override fun getMeasureWidthSpec(@WalletButtonType type: Int, measureSpec: Int): Int {
        return super.getMeasureWidthSpec(type, measureSpec)
    }

    override fun getMeasureHeightSpec(@WalletButtonType type: Int, measureSpec: Int): Int {
        return super.getMeasureHeightSpec(type, measureSpec)
    }

    override fun configPadding(view: View, @WalletButtonType type: Int) {
        super.configPadding(view, type)
    }
}
