/*
 * Wraps the password-reset reply; its Data adds nothing to ActionData, so Gson fills only the
 * fields ActionData itself declares.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

class PasswordResetResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null
    
    class Data: ActionData()
}
