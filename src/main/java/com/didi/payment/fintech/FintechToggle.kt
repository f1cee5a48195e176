/*
 * Toggle whose config is always the shared FintechToggleConfig.globalConfig, whatever config the
 * base class passes in.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.config.IWalletToggleConfig
import com.didi.payment.wallet_ui.selector.WalletToggle

class FintechToggle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WalletToggle(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Reads globalConfig on each call, so a replaced config applies to later calls.
     */
    override fun initConfig(originConfig: IWalletToggleConfig): IWalletToggleConfig {
        return FintechToggleConfig.globalConfig
    }

}
