/*
 * Runs wallet-home code that differs by terminal: the first action on the Brazil terminal, the
 * second everywhere else. getWalletHomeVersion names the wallet home version to open.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.tool

import android.content.Context
import com.didi.payment.base.utils.WalletCommonParamsUtil

object WalletHomeController {
    /** The wallet home version this app ships (the V4 home). */
    const val WALLET_HOME_VERSION = 4

    /**
     * The home version to open for an entry (scene, and 1 for the SA app type, else 0). Every
     * entry opens the same version here, as only the V4 home is shipped.
     */
    @JvmStatic
    fun getWalletHomeVersion(scene: Int, appType: Int): Int = WALLET_HOME_VERSION

    @JvmStatic
    fun executeForTerminalId(context: Context?, brazil: () -> Unit, other: () -> Unit) {
        if (WalletCommonParamsUtil.isBrazil(context)) brazil() else other()
    }
}
