/*
 * System dialog content that uses the fintech dialog config. Its Builder creates this content type
 * and sets all three button types to the same value.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.config.IDialogSystemConfig
import com.didi.payment.wallet_ui.dialog.WalletSystemContent

open class FintechSystemContent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WalletSystemContent(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The passed config is discarded, and FintechSystemConfig is always returned.
     */
    override fun initConfig(originDialogConfig: IDialogSystemConfig): IDialogSystemConfig {
        return FintechSystemConfig
    }

    class Builder : WalletSystemContent.Builder() {
        override fun createWalletSystemContent(context: Context): WalletSystemContent {
            val sysContent = FintechSystemContent(context)
            // The content view is created before the button types are assigned, and all three
            // types get 2.
            firstBtnType = 2
            secondBtnType = 2
            thirdBtnType = 2
            return sysContent
        }
    }

}
