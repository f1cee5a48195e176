/*
 * The wallet home versions the app can open, by version number (see
 * WalletHomeController.getWalletHomeVersion): version 1 is the V1 home (the payment-method page
 * WalletMainListActivity), version 2 the V2 home (WalletSideBarActivity), version 3 the V3 home
 * (WalletSideV3Activity),
 * version 4 the V4 home (WalletSideV4Activity). A version missing from the map opens nothing.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.version

object HomeVersionManager {
    const val VERSION_V1 = 1
    const val VERSION_V2 = 2
    const val VERSION_V3 = 3
    const val VERSION_V4 = 4

    private val verMap: Map<Int, IVersion> by lazy {
        mapOf(VERSION_V1 to V1Home(), VERSION_V2 to V2Home(), VERSION_V3 to V3Home(), VERSION_V4 to V4Home())
    }

    @JvmStatic
    fun getVerMapManager(): Map<Int, IVersion> = verMap
}
