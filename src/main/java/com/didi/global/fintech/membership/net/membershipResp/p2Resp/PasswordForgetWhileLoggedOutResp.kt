/*
 * Wraps the forgot-password reply for a signed-out user; its Data adds nothing to ActionData, so
 * Gson fills only the inherited fields.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

class PasswordForgetWhileLoggedOutResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data: ActionData()
}
