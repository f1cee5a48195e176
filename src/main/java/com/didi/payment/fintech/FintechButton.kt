/*
 * A WalletButton that ignores the config it is handed and always styles itself with the shared
 * FintechButtonConfig.globalConfig, so every instance follows one config.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.config.IWalletButtonConfig

open class FintechButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : WalletButton(context, attrs, defStyleAttr) {

    override fun initConfig(originBtnConfig: IWalletButtonConfig): IWalletButtonConfig {
        return FintechButtonConfig.Companion.globalConfig
    }
}
