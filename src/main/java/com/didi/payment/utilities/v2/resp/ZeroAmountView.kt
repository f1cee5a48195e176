/*
 * Holds titles, amount texts and integer bill-amount limits for a zero-amount view.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

/**
 * Limits are nullable Int values.
 */
data class ZeroAmountView(
    var title: String? = null,
    var subTitle: String? = null,
    var minBillAmountLimit: Int? = null,
    var maxBillAmountLimit: Int? = null,
    var minAmountText: String? = null,
    var maxAmountText: String? = null
) : Serializable
