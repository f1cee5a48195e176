/*
 * Colors the OK key of the wallet number keyboard, choosing black or white text and one of two
 * backgrounds from the isBrazilClient flag held by DriverWalletButtonConfig.
 */
package com.didi.payment.diff_driver.ui

import android.graphics.Color
import androidx.annotation.ColorInt
import com.didi.drouter.annotation.Service
import com.didi.payment.wallet_ui.keyboard.config.IWalletNumKeyboardConfig

@Service(function = [IWalletNumKeyboardConfig::class])
class DriverWalletNumKeyboardConfig : IWalletNumKeyboardConfig {
    @get:ColorInt
    override val okBtnTextColor: Int get() {
        // The flag is fixed when that companion first loads, so the color never changes during the
        // process.
        return if (DriverWalletButtonConfig.isBrazilClient) {
            Color.BLACK
        } else {
            Color.WHITE
        }
    }

    @get:ColorInt
    override val okTextBg: Int get() {
        return if (DriverWalletButtonConfig.isBrazilClient) {
            Color.parseColor("#FFCA00")
        } else {
            Color.parseColor("#FF8040")
        }
    }
}
