/*
 * Radio control whose styling always comes from FintechRadioConfig.globalConfig.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.config.IWalletRadioConfig
import com.didi.payment.wallet_ui.selector.WalletRadio

/**
 *  Radio
 */
class FintechRadio @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : WalletRadio(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Ignores originConfig, so every FintechRadio shares one radio config.
     */
    override fun initConfig(originConfig: IWalletRadioConfig): IWalletRadioConfig {
        return FintechRadioConfig.globalConfig
    }

}
