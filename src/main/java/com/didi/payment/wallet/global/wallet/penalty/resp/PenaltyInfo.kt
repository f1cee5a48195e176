/*
 * Response wrapper that adds a nullable IncomePageInfo payload to the fields of WBaseResp.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import com.didi.payment.commonsdk.net.WBaseResp

data class PenaltyInfo(
    var data: IncomePageInfo? = null
) : WBaseResp()
