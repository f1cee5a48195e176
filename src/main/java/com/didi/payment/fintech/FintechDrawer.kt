/*
 * Subclasses the wallet drawer so that every instance, including those its Builder creates, uses
 * the shared FintechDrawerConfig for its dialog config.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.config.IDialogDrawerConfig
import com.didi.payment.wallet_ui.dialog.WalletDrawer

/**
 *  Drawer
 */
open class FintechDrawer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : WalletDrawer(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The config passed in is never read, so every drawer of this class uses the same button
     * factories.
     */
    override fun initConfig(originDialogConfig: IDialogDrawerConfig): IDialogDrawerConfig {

        return FintechDrawerConfig
    }


    class Builder : WalletDrawer.Builder() {

        /**
         * Overriding this factory makes the inherited builder produce a FintechDrawer instead of a
         * plain WalletDrawer.
         */
        override fun createWalletDrawer(context: Context): WalletDrawer {

            return FintechDrawer(context)
        }
    }
}
