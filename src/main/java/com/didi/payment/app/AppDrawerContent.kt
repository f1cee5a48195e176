/*
 * Drawer dialog content that always uses AppDrawerDialogConfig. Its builder makes
 * WalletDrawer.Builder produce this class, so built drawers get the app config.
 */
package com.didi.payment.app

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.config.IDialogDrawerConfig
import com.didi.payment.wallet_ui.dialog.WalletDrawer

class AppDrawerContent @JvmOverloads constructor(context: Context,
                       attrs: AttributeSet? = null,
                       defStyleAttr: Int = 0,
                       defStyleRes: Int = 0
) : WalletDrawer(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The incoming config is dropped, so its settings never reach this drawer.
     */
    override fun initConfig(originDialogConfig: IDialogDrawerConfig): IDialogDrawerConfig = AppDrawerDialogConfig

    class Builder : WalletDrawer.Builder() {
        /**
         * Builds a new instance from the context alone, leaving attrs null and both styles 0.
         */
        override fun createWalletDrawer(context: Context): WalletDrawer {
            return AppDrawerContent(context)
        }
    }
}
