/*
 * Holds reference, vendor, shopper, action and auth_details as nullable mutable fields, all null
 * by default except channelId, which starts at 150.
 */
package com.didi.global.fintech.cashier.model.net.response

data class GlobalCashierAdyen3DSModel(
    var reference: String? = null,
    var vendor: String? = null,
    var shopper: String? = null,
    var channelId: Int? = 150,
    var action: Map<*, *>? = null,
    var auth_details: String? = null
)
