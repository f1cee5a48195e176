/*
 * A piece of the wallet UI library that WalletUIManager.init starts, found through the service
 * loader.
 */
package com.didi.payment.wallet_ui

import android.content.Context

interface IWalletUIInitService {
    fun init(context: Context)
}
