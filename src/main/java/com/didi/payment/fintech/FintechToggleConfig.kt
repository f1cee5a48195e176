/*
 * Toggle config whose only change is a blue open-state background. The companion holds the shared
 * instance that FintechToggle reads.
 */
package com.didi.payment.fintech

import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.config.IWalletToggleConfig
import router.UrlRouter

interface FintechToggleConfig : IWalletToggleConfig{

    /**
     * Returns a resolved color int, not a resource id, as the ColorInt annotation marks.
     */
    @ColorInt
    override fun getOpenBg(): Int {
        return UiUtils.getColor(R.color.go_color_blue_6)
    }

    companion object{
        // Falls back to the default toggle config when no service is registered
        var globalConfig: FintechToggleConfig =
            UrlRouter.getService(FintechToggleConfig::class.java).get()
                ?: object : FintechToggleConfig{}
    }

}
