/*
 * Response wrapper whose data is a bare ActionData subclass adding nothing; data is null when the
 * JSON omits it.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

class AppealResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data : ActionData()
}
