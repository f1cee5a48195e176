/*
 * Sign-in response wrapper whose data extends ActionData with a repeated-login flag and a
 * repeated-login inactive time, both null when absent.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

class FinNativeSignInResp : MBaseResp() {
    @SerializedName("data")
    val data: LoginRespData? = null

    class LoginRespData : ActionData() {
        @SerializedName("repeatedLoginFlag")
        val repeatedLoginFlag: Boolean? = null

        /**
         * Long value whose unit this code does not fix; it is only stored.
         */
        @SerializedName("repeatedLoginInactiveTime")
        val repeatedLoginInactiveTime: Long? = null
    }
}
