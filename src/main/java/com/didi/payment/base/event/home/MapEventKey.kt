/*
 * Shared string keys for wallet events. A listener only hears posts made with exactly the same
 * key.
 */
package com.didi.payment.base.event.home

class MapEventKey {

    companion object {
        //钱包首页数据更新
        const val WALLET_HOME_UPDATE = "wallet_home_update"

        const val WALLET_DATA_UPDATE = "wallet_data_update"

        const val WALLET_HOME_BANK = "wallet_home_bind_bank"
    }
}
