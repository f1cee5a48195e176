/*
 * Response wrapper with a data field of an ActionData subclass that declares no members; missing
 * data leaves it null.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

class CancelRemindResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data : ActionData()
}
