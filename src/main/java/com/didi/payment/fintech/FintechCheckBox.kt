/*
 * A WalletCheckBox that discards the config passed to initConfig and always uses
 * FintechCheckboxConfig.globalConfig, so every instance shares the same checkbox styling.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.config.IWalletCheckBoxConfig
import com.didi.payment.wallet_ui.selector.WalletCheckBox

class FintechCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : WalletCheckBox(context, attrs, defStyleAttr, defStyleRes) {
    override fun initConfig(originConfig: IWalletCheckBoxConfig): IWalletCheckBoxConfig {
        return FintechCheckboxConfig.globalConfig
    }
}
