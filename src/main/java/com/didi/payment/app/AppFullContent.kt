/*
 * Full-screen dialog content fixed to AppFullDialogConfig. Its builder creates this subclass in
 * place of WalletFullContent, so every dialog it builds uses that config.
 */
package com.didi.payment.app

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.config.IDialogFullConfig
import com.didi.payment.wallet_ui.dialog.WalletFullContent

open class AppFullContent @JvmOverloads constructor(context: Context,
                          attrs: AttributeSet? = null,
                          defStyleAttr: Int = 0,
                          defStyleRes: Int = 0
) : WalletFullContent(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * originDialogConfig is ignored, and the app config is always returned.
     */
    override fun initConfig(originDialogConfig: IDialogFullConfig): IDialogFullConfig = AppFullDialogConfig

    class Builder : WalletFullContent.Builder() {
        /**
         * Builds a new instance with null attrs and both styles 0.
         */
        override fun createWalletFullContent(context: Context): WalletFullContent {
            return AppFullContent(context)
        }
    }
}
