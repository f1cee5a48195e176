/*
 * Number planar stepper whose button styling always comes from FintechButtonConfig.globalConfig,
 * not from the base stepper's config.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.config.IWalletButtonConfig
import com.didi.payment.wallet_ui.stepper.WalletNumPlanarStepper

/**
 *  NumPlanarStepper
 */
class FintechNumPlanarStepper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : WalletNumPlanarStepper(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * originConfig is discarded, and every instance shares the global config.
     */
    override fun initConfig(originConfig: IWalletButtonConfig): IWalletButtonConfig  = FintechButtonConfig.globalConfig

}
