/*
 * Loading button that reads its config from the shared appWalletButtonConfig, like the other app
 * buttons.
 */
package com.didi.payment.app

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.config.IWalletButtonConfig

open class AppLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WalletLoadingButton(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Returns whatever the shared value holds when this is called. originConfig is unused.
     */
    override fun initConfig(originConfig: IWalletButtonConfig): IWalletButtonConfig = appWalletButtonConfig
}
