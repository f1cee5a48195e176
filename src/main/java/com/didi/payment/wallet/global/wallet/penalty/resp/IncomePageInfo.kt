/*
 * Bundles several page sections and identifiers as nullable fields that default to null, so any
 * absent one stays null.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

/**
 * Serializing an instance works only if each non-null nested section is itself Serializable.
 */
data class IncomePageInfo(
    var documentPageInfo: DocumentPageInfo? = null,
    var incomePageInfo: IncomePageInfoX? = null,
    var cpfPageInfo: CpfPageInfo? = null,
    var wealthPageInfo: WealthPageInfo? = null,
    var externalId: String? = null,
    var governanceId: String? = null,
    var status: Int? = null,
    var uid: String? = null,
    var failurePageInfo: FailurePageInfo? = null,
    var refundPageInfo: RefundPageInfo? = null,
    var addressPageInfo: AddressDetail? = null
) : Serializable
