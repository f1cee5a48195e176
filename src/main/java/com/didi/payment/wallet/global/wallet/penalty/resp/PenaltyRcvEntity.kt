/*
 * Response whose data payload holds an atoDomain response and pending page info, with Gson mapping
 * each field by its SerializedName key.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import com.didi.payment.commonsdk.net.WBaseResp
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PenaltyRcvEntity(
    @SerializedName("data")
    var data: Data? = null
) : WBaseResp() {
    /**
     * This is a nested class, not an inner one, so Gson can create it without an outer
     * PenaltyRcvEntity instance.
     */
    class Data : Serializable {
        @SerializedName("atoDomain")
        var atoDomain: RCVAtoDomainResponse? = null

        @SerializedName("pendingPageInfo")
        var pendingPageInfo: FeedbackResult? = null
    }
}
