/*
 * The wallet's top-up channels. ChannelBean is one channel row of WalletTopUpChannelAdapter: its
 * icon, name, optional description and promotion, and whether it can be used (disabled, or its
 * status is 1).
 */
package com.didi.payment.wallet.global.model.resp

import java.io.Serializable

class WalletTopUpChannelResp : Serializable {

    class ChannelBean : Serializable {
        @JvmField
        var iconUrl: String? = null

        @JvmField
        var name: String? = null

        @JvmField
        var desc: String? = null

        @JvmField
        var promotion: String? = null

        @JvmField
        var disable: Boolean = false

        @JvmField
        var statusInfo: StatusInfo? = null
    }

    class StatusInfo : Serializable {
        @JvmField
        var status: Int = 0
    }
}
