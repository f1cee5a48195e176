/*
 * Planar text stepper that replaces the base stepper's button config with
 * FintechButtonConfig.globalConfig.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.config.IWalletButtonConfig
import com.didi.payment.wallet_ui.stepper.WalletPlanarStepper

/**
 *  Planar TextStepper
 */
open class FintechPlanarStepper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : WalletPlanarStepper(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The incoming originConfig is never read, and the shared global config is always returned.
     */
    override fun initConfig(originConfig: IWalletButtonConfig): IWalletButtonConfig {
        return FintechButtonConfig.globalConfig
    }

}
