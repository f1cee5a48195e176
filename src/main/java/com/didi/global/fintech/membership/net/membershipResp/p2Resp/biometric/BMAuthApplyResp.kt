/*
 * Parses a biometric authorization apply reply: its data carries the flow's action fields
 * (actionType, applicationId, businessVerifyMethods) that the register flow acts on, and bizType,
 * the action that Membership's register flow hands the data to.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp.biometric

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

class BMAuthApplyResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data : ActionData() {
        @SerializedName("bizType")
        val bizType: Int? = null
    }
}
