/*
 * Response wrapper that adds a nullable PageInfo payload to the fields of WBaseResp.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import com.didi.payment.commonsdk.net.WBaseResp

data class PenaltyReviewInfo(
    var data: PageInfo? = null
) : WBaseResp()
