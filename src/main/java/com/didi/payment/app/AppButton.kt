/*
 * Wallet button that takes its styling from the shared app button config, not from the config its
 * parent passes in.
 */
package com.didi.payment.app

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.config.IWalletButtonConfig

open class AppButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 16842884
) : WalletButton(context, attrs, defStyleAttr) {
    /**
     * Ignores originBtnConfig and returns the current value of appWalletButtonConfig.
     */
    override fun initConfig(originBtnConfig: IWalletButtonConfig): IWalletButtonConfig = appWalletButtonConfig
}
