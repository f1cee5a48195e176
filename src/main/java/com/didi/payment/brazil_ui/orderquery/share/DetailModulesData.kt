/*
 * Serializable receipt section: a heading plus the rows listed beneath it.
 */
package com.didi.payment.brazil_ui.orderquery.share

import java.io.Serializable

data class DetailModulesData(
    var title: String? = null,
    var transactionInfo: List<TransactionInfoData>? = null
): Serializable
