package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

/**
 * 收入详情
 */
data class IncomeDetail(
    var display: String? = null,
    var type: String? = null
) : Serializable
