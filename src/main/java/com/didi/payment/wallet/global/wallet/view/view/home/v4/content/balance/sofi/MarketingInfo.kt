/*
 * Serializable optional marketing data: icon URL, identifier map, pop window and a display flag.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import java.io.Serializable

data class MarketingInfo(val iconUrl: String? = null, val identifierMap: Map<String, Any?>? = null, val popWindow: PopWindow? = null, val showMarketingInfo: Boolean? = null) :
        Serializable
