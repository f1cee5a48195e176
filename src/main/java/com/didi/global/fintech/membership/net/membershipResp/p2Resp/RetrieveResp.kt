/*
 * Parses a retrieve reply whose data extends ActionData with one retrieveUserInfo object, declared
 * var so callers can replace or clear it after parsing.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.didi.membershiplogin.membership_user.model.RetrieveUserInfo
import com.google.gson.annotations.SerializedName

class RetrieveResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data : ActionData(){
        @SerializedName("retrieveUserInfo")
        var retrieveUserInfo: RetrieveUserInfo? = null
    }
}
