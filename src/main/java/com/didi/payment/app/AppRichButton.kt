/*
 * Rich wallet button that replaces its parent's config with the shared appWalletButtonConfig.
 */
package com.didi.payment.app

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.WalletRichButton
import com.didi.payment.wallet_ui.config.IWalletButtonConfig

/**
 * Both style defaults are 0 here, unlike AppButton, which passes a fixed nonzero defStyleAttr.
 */
open class AppRichButton @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0,
                                                   defStyleRes:Int =0
    ) : WalletRichButton(context, attrs, defStyleAttr, defStyleRes
) {
    /**
     * originConfig is ignored.
     */
    override fun initConfig(originConfig: IWalletButtonConfig): IWalletButtonConfig = appWalletButtonConfig
}
