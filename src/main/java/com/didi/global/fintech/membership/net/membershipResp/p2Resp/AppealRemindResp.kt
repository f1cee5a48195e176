/*
 * Response wrapper whose data field holds an ActionData subtype that adds no fields; data stays
 * null without a data key.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

class AppealRemindResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data : ActionData()
}
