/*
 * Gives fintech radio buttons their checked outline colour, for both plain and protocol radios,
 * and is registered through @Service as the FintechRadioConfig provider. Each call resolves
 * go_color_grey_1 for the Brazil client, else go_color_blue_6.
 */
package com.didi.payment.diff_driver.ui

import androidx.annotation.ColorInt
import com.didi.drouter.annotation.Service
import com.didi.payment.fintech.FintechRadioConfig
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R

/**
 * @ClassName GoBrazilRadioConfig
 */
@Service(function = [FintechRadioConfig::class])
class GoBrazilRadioConfig : FintechRadioConfig {
    @ColorInt
    override fun getCheckedOutColor(): Int {
        return UiUtils.getColor(
            if (DriverWalletButtonConfig.isBrazilClient)
                R.color.go_color_grey_1
            else R.color.go_color_blue_6
        )
    }

    /**
     * Same choice as getCheckedOutColor, so in this class protocol radios never differ in colour
     * from plain ones.
     */
    @ColorInt
    override fun getProtocolCheckedOutColor(): Int {
        return UiUtils.getColor(
            if (DriverWalletButtonConfig.isBrazilClient)
                R.color.go_color_grey_1
            else R.color.go_color_blue_6
        )
    }
}
