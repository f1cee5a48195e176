/*
 * Response extending WBaseResp that carries one nullable GovernanceInfo as its data.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import com.didi.payment.commonsdk.net.WBaseResp

data class HomePenaltyInfo(
    var data: GovernanceInfo? = null
) : WBaseResp() {
    /** errno 0 with data present. */
    val isValid: Boolean
        get() = errno == 0 && data != null
}
