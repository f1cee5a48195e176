/*
 * Loading button whose styling always comes from FintechButtonConfig.globalConfig.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.config.IWalletButtonConfig

open class FintechLoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : WalletLoadingButton(context, attrs, defStyleAttr, defStyleRes){

    /**
     * The button level (1 primary, 2 secondary) as a property; writing it goes through setLevel,
     * which repaints only on a change.
     */
    var level: Int
        @JvmName("readLevel") get() = btnLevel
        @JvmName("assignLevel") set(value) = setLevel(value)


    /**
     * Discards originConfig and returns the shared global config, the same one the Fintech
     * steppers use.
     */
    override fun initConfig(originConfig: IWalletButtonConfig): IWalletButtonConfig {
        return FintechButtonConfig.globalConfig
    }
}
