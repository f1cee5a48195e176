/*
 * Refund-page texts and an order list, all nullable and defaulting to null, so missing JSON fields
 * stay null.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class RefundPageInfo(
    var title: String? = null,
    var subtitle: String? = null,
    var comment: String? = null,
    var pixFreezeOrderList: List<OrderItem>? = null
) : Serializable
