/*
 * Top navigation bar that uses the FintechNavigationBarConfig object in place of whatever config
 * the base bar would use.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.WalletTopNavigationBar
import com.didi.payment.wallet_ui.config.IWalletNavigationConfig

/**
 * global  TopNavigationBar
 */
open class FintechNavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : WalletTopNavigationBar(context, attrs, defStyleAttr, defStyleRes){

    /**
     * originConfig is never read, so this bar's look is changed by editing
     * FintechNavigationBarConfig.
     */
    override fun initConfig(originConfig: IWalletNavigationConfig): IWalletNavigationConfig {
        return FintechNavigationBarConfig
    }

}
