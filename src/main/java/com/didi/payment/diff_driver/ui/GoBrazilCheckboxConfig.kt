/*
 * Supplies the background colours of checked and partly checked fintech checkboxes, registered
 * through @Service as the FintechCheckboxConfig provider. Each method returns go_color_grey_1 when
 * DriverWalletButtonConfig.isBrazilClient is true, otherwise go_color_blue_6.
 */
package com.didi.payment.diff_driver.ui

import androidx.annotation.ColorInt
import com.didi.drouter.annotation.Service
import com.didi.payment.fintech.FintechCheckboxConfig
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R

/**
 * @ClassName GoBrazilCheckboxConfig
 */
@Service(function = [FintechCheckboxConfig::class])
class GoBrazilCheckboxConfig: FintechCheckboxConfig {

    @get:ColorInt
    override val checkedBg: Int get() {
        return UiUtils.getColor(if (DriverWalletButtonConfig.isBrazilClient) R.color.go_color_grey_1 else R.color.go_color_blue_6)
    }

    @get:ColorInt
    override val partCheckedBg: Int get() {
        // The client check runs again on every call, and it matches getCheckedBg.
        return UiUtils.getColor(if (DriverWalletButtonConfig.isBrazilClient) R.color.go_color_grey_1 else R.color.go_color_blue_6)
    }
}
