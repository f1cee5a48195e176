/*
 * Response wrapper holding data as an ActionData subclass with no added fields, null whenever the
 * JSON has no data.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

class CellRemindResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data : ActionData()
}
