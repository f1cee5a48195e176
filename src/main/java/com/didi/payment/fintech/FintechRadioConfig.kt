/*
 * Supplies the fintech radio styling: the checked color and the protocol checked color both
 * resolve to the same blue resource, and a shared globalConfig holds whichever implementation is
 * in use.
 */
package com.didi.payment.fintech

import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.config.IWalletRadioConfig
import router.UrlRouter

interface FintechRadioConfig : IWalletRadioConfig {

    override fun getCheckedOutColor(): Int {
        return UiUtils.getColor(R.color.go_color_blue_6)
    }

    override fun getProtocolCheckedOutColor(): Int {
        return UiUtils.getColor(R.color.go_color_blue_6)
    }

    companion object{
        // Falls back to the default radio config when no service is registered
        var globalConfig: FintechRadioConfig =
            UrlRouter.getService(FintechRadioConfig::class.java).get() ?: object : FintechRadioConfig{}
    }

}
