/*
 * Linear stepper that takes its button styling from FintechButtonConfig.globalConfig instead of
 * the config the base stepper supplies.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.config.IWalletButtonConfig
import com.didi.payment.wallet_ui.stepper.WalletLinearStepper

/**
 *  Linear TextStepper
 */
open class FintechLinearStepper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : WalletLinearStepper(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * originConfig is ignored, so every instance shares one global config.
     */
    override fun initConfig(originConfig: IWalletButtonConfig): IWalletButtonConfig = FintechButtonConfig.globalConfig

}
