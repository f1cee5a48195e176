/*
 * Customises the wallet checkbox so the checked and partly checked fills both use blue_6. Every
 * other dimension and colour comes unchanged from the IWalletCheckBoxConfig defaults. globalConfig
 * holds a router-provided implementation, or an anonymous default of this interface when none is
 * found.
 */
package com.didi.payment.fintech

import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.config.IWalletCheckBoxConfig
import router.UrlRouter

/**
 *
 * Fintech 组件使用的全局设计 config
 */
interface FintechCheckboxConfig : IWalletCheckBoxConfig {
    override val checkedBg: Int
       /**
        * These getters have no backing field, so UiUtils.getColor runs on every read rather than
        * once as in FintechButtonConfig.
        */
       @ColorInt
       get() = com.didi.payment.wallet_ui.UiUtils.getColor(R.color.go_color_blue_6)
    /**
     * The overrides from here down only forward to the base defaults, so they change nothing; each
     * one is a place where a single property can be restyled.
     */
    override val checkedDisableBg: Int
        get() = super<IWalletCheckBoxConfig>.checkedDisableBg
    override val checkedPathHeight: Float
        get() = super<IWalletCheckBoxConfig>.checkedPathHeight
    override val checkedPathStrokeColor: Int
//        checkedPath对勾颜色
        get() = super<IWalletCheckBoxConfig>.checkedPathStrokeColor
    override val checkedPathStrokeWidth: Float
        get() = super<IWalletCheckBoxConfig>.checkedPathStrokeWidth
    override val checkedPathWidth: Float
        get() = super<IWalletCheckBoxConfig>.checkedPathWidth
    override val partCheckedBg: Int
        @ColorInt
        get() = com.didi.payment.wallet_ui.UiUtils.getColor(R.color.go_color_blue_6)
    override val partCheckedDisableBg: Int
        get() = super<IWalletCheckBoxConfig>.partCheckedDisableBg
    override val partCheckedWidth: Float
        get() = super<IWalletCheckBoxConfig>.partCheckedWidth
    override val rectCorner: Float
        get() = super<IWalletCheckBoxConfig>.rectCorner
    override val size: Float
        get() = super<IWalletCheckBoxConfig>.size
    override val uncheckedBg: Int
        get() = super<IWalletCheckBoxConfig>.uncheckedBg
    override val uncheckedDisableBg: Int
        get() = super<IWalletCheckBoxConfig>.uncheckedDisableBg
    override val uncheckedDisableStrokeBg: Int
        get() = super<IWalletCheckBoxConfig>.uncheckedDisableStrokeBg
    override val uncheckedStrokeBg: Int
        get() = super<IWalletCheckBoxConfig>.uncheckedStrokeBg
    override val uncheckedStrokeWidth: Float
        get() = super<IWalletCheckBoxConfig>.uncheckedStrokeWidth

    companion object {
        /**
         * It is resolved once, when the companion initialises. Since it is a var, a newly assigned
         * config affects checkboxes whose initConfig runs after the assignment.
         */
        var globalConfig: FintechCheckboxConfig =
           UrlRouter.load(FintechCheckboxConfig::class.java).get() ?: object : FintechCheckboxConfig {}
    }
}
