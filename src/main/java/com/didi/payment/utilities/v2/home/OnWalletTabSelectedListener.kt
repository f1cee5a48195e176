/*
 * Hears tab changes of a WalletTabLayout: on a tap the old tab is first reported unselected, then
 * the tapped tab is reported with its index and the index of the tab chosen before.
 */
package com.didi.payment.utilities.v2.home

interface OnWalletTabSelectedListener {
    fun onTabSelected(tabItem: WalletTabItem?, index: Int, lastIndex: Int)

    fun onTabUnselected(tabItem: WalletTabItem?)
}
