/*
 * Provides the background colour of an open fintech toggle, registered through @Service as the
 * FintechToggleConfig provider; it returns go_color_grey_1 when
 * DriverWalletButtonConfig.isBrazilClient() is true and go_color_blue_6 otherwise, checking on
 * every call.
 */
package com.didi.payment.diff_driver.ui

import androidx.annotation.ColorInt
import com.didi.drouter.annotation.Service
import com.didi.payment.fintech.FintechToggleConfig
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R

/**
 * @ClassName GoBrazilToggleConfig
 */
@Service(function = [FintechToggleConfig::class])
class GoBrazilToggleConfig: FintechToggleConfig {

    @ColorInt
    override fun getOpenBg(): Int {
        return UiUtils.getColor(
            if (DriverWalletButtonConfig.isBrazilClient)
                R.color.go_color_grey_1
            else R.color.go_color_blue_6
        )
    }

}
