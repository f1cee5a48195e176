/*
 * System dialog content fixed to AppDialogSystemConfig. Its builder creates this subclass and sets
 * all three button types to one value.
 */
package com.didi.payment.app

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.config.IDialogSystemConfig
import com.didi.payment.wallet_ui.dialog.WalletSystemContent

class AppSystemContent @JvmOverloads constructor(context: Context,
                       attrs: AttributeSet? = null,
                       defStyleAttr: Int = 0,
                       defStyleRes: Int = 0) : WalletSystemContent(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * originDialogConfig is ignored in favour of the app config.
     */
    override fun initConfig(originDialogConfig: IDialogSystemConfig): IDialogSystemConfig = AppDialogSystemConfig

    class Builder : WalletSystemContent.Builder() {
        override fun createWalletSystemContent(context: Context): WalletSystemContent {
            val content = AppSystemContent(context)
            // Button types are set on the builder itself
            firstBtnType = 2
            secondBtnType = 2
            thirdBtnType = 2
            return content
        }
    }
}
