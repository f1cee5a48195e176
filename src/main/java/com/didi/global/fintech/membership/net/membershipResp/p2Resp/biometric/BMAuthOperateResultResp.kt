/*
 * Parses the reply of a biometric authorization operation (open, close, result query): its data
 * tells whether the operation succeeded and the message to show.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp.biometric

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

class BMAuthOperateResultResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data : ActionData() {
        @SerializedName("isSuccess")
        val isSuccess: Boolean? = null

        @SerializedName("message")
        val message: String? = null
    }
}
