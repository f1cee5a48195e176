/*
 * Serializable holder of nullable flags and texts; each defaults to null, so unset differs from
 * false.
 */
package com.didi.global.fintech.cashier.core.utils

import java.io.Serializable

data class BnplPayParam(
    var isBnplEnabled: Boolean? = null,
    var isBnplInstallment: Boolean? = null,
    var periodType: String? = null,
    var periodMessage: String? = null,
    var installmentDetail: String? = null,
) : Serializable
