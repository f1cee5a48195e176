/*
 * Subclasses the full-screen wallet dialog content so that it, and every instance its Builder
 * creates, uses FintechFullDialogConfig instead of the config passed in.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.config.IDialogFullConfig
import com.didi.payment.wallet_ui.dialog.WalletFullContent

/**
 *  Full Dialog
 * Uses global's config
 */
open class FintechFullContent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : WalletFullContent(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * originDialogConfig is discarded, and the shared FintechFullDialogConfig is always returned.
     */
    override fun initConfig(originDialogConfig: IDialogFullConfig): IDialogFullConfig {

        return FintechFullDialogConfig
    }


    class Builder : WalletFullContent.Builder() {

        /**
         * Returning FintechFullContent here makes the inherited builder yield this subclass.
         */
        override fun createWalletFullContent(context: Context): WalletFullContent {

            return FintechFullContent(context)
        }
    }
}
