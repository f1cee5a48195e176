/*
 * Carries a list of income details plus display texts and an icon, with every field nullable and
 * null by default.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class IncomePageInfoX(
    var incomeDetailList: MutableList<IncomeDetail>? = null,
    var incomeType: String? = null,
    var icon: String? = null,
    var subtitle: String? = null,
    var title: String? = null,
    var fillText: String? = null

) : Serializable
