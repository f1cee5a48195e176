/*
 * Runs wallet-home code that differs by terminal: the first action on the Brazil terminal, the
 * second everywhere else. getWalletHomeVersion names the wallet home version to open: the
 * remote toggle wallet_home_version's "version" when the toggle is on, else the V4 home.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.tool

import android.content.Context
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didichuxing.apollo.sdk.ApolloClient

object WalletHomeController {
    /** The wallet home version opened when the toggle does not name one (the V4 home). */
    const val WALLET_HOME_VERSION = 4

    /**
     * The home version to open for an entry (scene, and 1 for the SA app type, else 0). Every
     * entry opens the version the toggle names.
     */
    @JvmStatic
    fun getWalletHomeVersion(scene: Int, appType: Int): Int {
        val toggle = ApolloClient.getToggle("wallet_home_version", false)
        if (!toggle.allow()) return WALLET_HOME_VERSION
        return toggle.params?.getParam("version", WALLET_HOME_VERSION) ?: WALLET_HOME_VERSION
    }

    @JvmStatic
    fun executeForTerminalId(context: Context?, brazil: () -> Unit, other: () -> Unit) {
        if (WalletCommonParamsUtil.isBrazil(context)) brazil() else other()
    }
}
