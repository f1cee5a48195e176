/*
 * Response wrapper that adds a nullable ResultInfo payload to the fields of WBaseResp.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import com.didi.payment.commonsdk.net.WBaseResp

data class PenaltyResult(
    var data: ResultInfo? = null
) : WBaseResp() {
    /** errno 0 with data present. */
    val isValid: Boolean
        get() = errno == 0 && data != null
}
