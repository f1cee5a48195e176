/*
 * Rich button that always takes the shared fintech button config.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.WalletRichButton
import com.didi.payment.wallet_ui.config.IWalletButtonConfig

open class FintechRichButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WalletRichButton(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Ignores originConfig and returns FintechButtonConfig.globalConfig, so a later reassignment
     * of that var is picked up on the next call.
     */
    override fun initConfig(originConfig: IWalletButtonConfig): IWalletButtonConfig {
        return FintechButtonConfig.globalConfig
    }

}
